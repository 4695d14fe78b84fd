package com.evtetro.android.eugo.data.model;

import java.io.Serializable;

/**
 * The "payRet" part of an OrderPay response; no code reads any field of it.
 */
public class Pay implements Serializable {
}
