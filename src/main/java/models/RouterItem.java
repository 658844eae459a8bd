package models;

/**
 * One router of the routersData list: make, model and its default login.
 */
public class RouterItem {
    public String brand;
    public String model;
    public String username;
    public String password;

    public RouterItem(String brand, String model, String username, String password) {
        this.brand = brand;
        this.model = model;
        this.username = username;
        this.password = password;
    }
}
