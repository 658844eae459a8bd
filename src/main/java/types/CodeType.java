package types;

import android.util.Log;

import com.google.zxing.client.result.ParsedResultType;

/** Logs the kind of code that was scanned. */
public final class CodeType {
    public static void logType(ParsedResultType type) {
        Log.d("CodeType", type.name());
    }
}
