// Stand-in for the InfyOm ads SDK's ad-config answer (Gson model of {"data": ...}).
package com.infyom.adssdk.adModel;

public class Response<T> {
    private T data;

    public T getData() {
        return data;
    }
}
