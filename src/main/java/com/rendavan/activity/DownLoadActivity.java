package com.rendavan.activity;

import com.rendavan.BaseActivity;

/**
 * Adds no behaviour of its own; everything comes from BaseActivity.
 */
public class DownLoadActivity extends BaseActivity {

}
