// Stand-in for Umeng push's registration callback type (an external service).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String registrationId);

    void onFailure(String code, String reason);
}
