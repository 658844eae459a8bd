/*
 * Displays a scanned code as text, and handleClick acts on it. A URI result opens in whatever app
 * views that URI, and any other result becomes a web search. Both read parsedResult, which the
 * base class's onCreate fills when no caller has set it.
 */
package fragments;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraren.wifiautoconnect.R;
import com.belraren.wifiautoconnect.activity.ResultActivity;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;

/** Shows the code's text; its action opens a URI in the browser and searches the web for other text. */
public class TextResultFragment extends ResultFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_result, container, false);
        ((TextView) view.findViewById(R.id.tvResultText)).setText(parsedResult.getDisplayResult());
        return view;
    }

    @Override
    public void handleClick(ResultActivity activity) {
        Intent intent;
        // The cast below holds only because the type is URI.
        if (parsedResult.getType() == ParsedResultType.URI) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) parsedResult).getURI()));
        } else {
            // Any other type, plain text included, is searched as the text shown on screen.
            intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, parsedResult.getDisplayResult());
        }
        activity.startActivity(intent);
    }
}
