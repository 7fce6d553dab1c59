/*
 * Converts a Volley error into a (code, description) string pair, which the executor hands to
 * IResponse.onFailure.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

public class VolleyErrorParser {

    public static Pair<String, String> errorToPair(VolleyError volleyError) {
        String error_code = "";
        String error_desc = "";
        // CommonServerError is tested first so that its own code and message are used; each listed
        // Volley type then gets a fixed decoded pair.
        if (volleyError instanceof CommonServerError) {
            CommonServerError error = (CommonServerError) volleyError;
            // Concatenating with an empty string turns a numeric code such as 1001 into "1001".
            error_code = error.getCode() + "";
            error_desc = error.getMessage();
        } else if (volleyError instanceof TimeoutError) {
            error_code = StringDecoder.decode("");
            error_desc = StringDecoder.decode("");
        } else if (volleyError instanceof ParseError) {
            error_code = StringDecoder.decode("");
            error_desc = StringDecoder.decode("");
        } else if (volleyError instanceof AuthFailureError) {
            error_code = StringDecoder.decode("");
            error_desc = StringDecoder.decode("");
        } else if (volleyError instanceof NetworkError) {
            error_code = StringDecoder.decode("");
            error_desc = StringDecoder.decode("");
        } else if (volleyError instanceof ServerError) {
            // A plain ServerError keeps an empty description and takes the HTTP status as its
            // code, so 500 becomes "500". An error type not matched above yields two empty
            // strings.
            error_code = String.valueOf(volleyError.networkResponse.statusCode);
        }
        Pair<String, String> pair = new Pair<>(error_code, error_desc);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pair;
    }
}
