/*
 * Sends an edit of the current user's profile to "User/infoChange.do", pairing eight values
 * supplied by the caller with the user id and account taken from AppConfig. The AppConfig values
 * are copied when the request object is created, so they must be set before construction.
 * getParams then sends all ten values, and buildResponse always wraps the reply in a new
 * UserInfoChangeResponse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class UserInfoChangeRequest extends ApiRequest {
    /**
     * 用户ID
     */
    private String userId = AppConfig.currentUserId;
    
    /**
     * 账号
     */
    private String account = AppConfig.currentAccount;
    
    /**
     * 用户姓名 
     */
    private String userName;
    
    /**
     * 用户电话 
     */
    private String userTel;
    
    /**
     * 用户手机
     */
    private String userPhone;
    
    /**
     * 职位 
     */
    private String userDuty;
    
    /**
     * 用户性别 
     */
    private String userSex;
    
    /**
     * 用户身份证号码
     */
    private String userIdCard;
    
    /**
     * 用户邮箱
     */
    private String userEmail;
    
    /**
     * 用户备注信息
     */
    private String userNote;
    
    /**
     * The field initialisers for userId and account run before this body, so both hold AppConfig's
     * values as they were at this moment.
     */
    public UserInfoChangeRequest(String userName, String userTel, 
            String userPhone, String userDuty, String userSex, 
            String userIdCard, String userEmail, String userNote) {
        super("User/infoChange.do");
        this.userName = userName;
        this.userTel = userTel;
        this.userPhone = userPhone;
        this.userDuty = userDuty;
        this.userSex = userSex;
        this.userIdCard = userIdCard;
        this.userEmail = userEmail;
        this.userNote = userNote;
    }
    
    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        
        // The identifying pair comes from the copied fields, so a change to AppConfig after
        // construction does not change what is sent.
        params.put("account", account);
        params.put("user_id", userId);
        
        params.put("user_name", userName);
        params.put("user_tel", userTel);
        params.put("user_phone", userPhone);
        params.put("user_duty", userDuty);
        params.put("user_sex", userSex);
        params.put("user_idCard", userIdCard);
        params.put("user_email", userEmail);
        params.put("user_note", userNote);
        
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    /**
     * Constructs the response directly with no try/catch, so it never returns null.
     */
    public UserInfoChangeResponse buildResponse(JSONObject json) {
        return new UserInfoChangeResponse(this, json);
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
