package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:只看e/message的返回
 */
public class ResetPasswordModel extends BaseModel {
}
