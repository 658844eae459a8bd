package viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;

import com.google.zxing.client.result.ParsedResult;
import com.journeyapps.barcodescanner.BarcodeResult;

/** Holds the scan shown by ResultActivity, so that it outlives configuration changes. */
public class ResultViewModel extends AndroidViewModel {
    public Application application;
    public BarcodeResult scanResult;
    public ParsedResult parsedResult;
    public Bitmap qrBitmap;

    public ResultViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
