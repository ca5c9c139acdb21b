package com.renvenix.im;

import com.renvenix.x431pro.activity.BaseActivity;

/** 远程诊断 */
public class IMActivity extends BaseActivity {
}
