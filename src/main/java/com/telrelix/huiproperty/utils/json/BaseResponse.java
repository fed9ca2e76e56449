/*
 * Adds a getter for the status number inherited from BaseResp and leaves the rest of the envelope
 * unchanged.
 */
package com.telrelix.huiproperty.utils.json;

import com.telrelix.huiproperty.http.BaseResp;

/**
 * The same answer envelope as BaseResp, for the callers that test the status number themselves
 * (getStatus() == 1 is success).
 */
public class BaseResponse<T> extends BaseResp<T> {

    public int getStatus() {
        return status;
    }
}
