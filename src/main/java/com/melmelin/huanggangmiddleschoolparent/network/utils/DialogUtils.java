package com.melmelin.huanggangmiddleschoolparent.network.utils;

/**
 * 对话框工具，DialogTitleUtils 持有
 */
public class DialogUtils {
}
