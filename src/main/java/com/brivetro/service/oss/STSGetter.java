package com.brivetro.service.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STS credentials for OSS, read from the get_token reply (action 1025):
 * {"AccessKeyId","AccessKeySecret","SecurityToken","Expiration"}. Expiration is an ISO-8601 UTC
 * string ("2099-01-01T00:00:00Z") or epoch seconds. The SDK asks again when the token is about to
 * expire; the same JSON is read each time, a new token needs a new get_token and initOss.
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private String mStsJson;

    public STSGetter(String stsJson) {
        mStsJson = stsJson;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            JSONObject json = new JSONObject(mStsJson);
            String ak = json.getString("AccessKeyId");
            String sk = json.getString("AccessKeySecret");
            String token = json.getString("SecurityToken");
            Object expiration = json.get("Expiration");
            if (expiration instanceof Number) {
                return new OSSFederationToken(ak, sk, token, ((Number) expiration).longValue());
            }
            return new OSSFederationToken(ak, sk, token, expiration.toString());
        } catch (JSONException | NullPointerException e) {
            throw new ClientException("bad STS token json: " + e.getMessage(), e);
        }
    }
}
