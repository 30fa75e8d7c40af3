/*
 * Holds the outcome of a named call, result 1 for success or 0 for error, with a text or byte
 * response, and turns it into a JSON string. The static factories set only result and response, so
 * class and call stay null unless assigned afterwards.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class ApiResult {
    String className;
    String callName;
    int result;
    Object response;
    byte[] responseBytes;

    ApiResult() {
        super();
    }

    static ApiResult createUnknownError() {
        return ApiResult.createError("An unknown error occured.");
    }

    static ApiResult createSuccess(String responseText) {
        ApiResult apiResult = new ApiResult();
        apiResult.result = 1;
        apiResult.response = responseText;
        return apiResult;
    }

    static ApiResult createError(String responeText) {
        ApiResult apiResult = new ApiResult();
        apiResult.result = 0;
        apiResult.response = responeText;
        return apiResult;
    }

    /**
     * Skips class and call when null and uses response before responseBytes, encoding bytes
     * through ByteEncoder. Returns an empty string when neither response exists or JSON building
     * fails; e.g. createSuccess("ok") yields an object with result 1 and response "ok".
     */
    String toJson() {
        String emptyResult = "";
        try {
            JSONObject json = new JSONObject();
            if(this.className != null) {
                json.put("class", this.className);
            }

            if(this.callName != null) {
                json.put("call", this.callName);
            }

            json.put("result", this.result);
            if(this.response != null) {
                json.put("response", this.response);
            }
            else if(this.responseBytes != null) {
                json.put("response", ByteEncoder.encode(this.responseBytes, false));
            }
            else {
                return emptyResult;
            }

            return json.toString();
        }
        catch(JSONException e) {
            AdLog.error(e.getMessage());
            return emptyResult;
        }

    }
}
