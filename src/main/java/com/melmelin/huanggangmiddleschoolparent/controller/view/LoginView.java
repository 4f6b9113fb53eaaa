/*
 * Contract for a login screen. Getters supply the phone number, password, verification code and
 * child list, while callbacks receive the login outcome with its LoginEntity and a code-sending
 * state string.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;

import java.util.List;

public interface LoginView extends BaseView {

    String getTellPhone();

    String getPassword();

    void loginResult(String state, LoginEntity loginEntity);

    List<LoginEntity.ListBean> getChildrensMsg();

    void sendCodeState(String state);

    String getVerCode();
}
