package com.rendavan.jzActivity;

import com.rendavan.BaseActivity;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {
}
