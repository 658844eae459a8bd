package fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belraren.wifiautoconnect.activity.ResultActivity;
import com.google.zxing.client.result.ParsedResult;

import viewmodel.ResultViewModel;

/** One scanned code shown in ResultActivity; its action button runs handleClick. */
public abstract class ResultFragment extends Fragment {
    public ParsedResult parsedResult;

    public abstract void handleClick(ResultActivity activity);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a fragment restored when the activity is recreated takes the result its ViewModel kept
        if (parsedResult == null) {
            parsedResult = new ViewModelProvider(requireActivity()).get(ResultViewModel.class).parsedResult;
        }
    }
}
