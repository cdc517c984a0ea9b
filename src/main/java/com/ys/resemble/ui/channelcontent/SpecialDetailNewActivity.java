package com.ys.resemble.ui.channelcontent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专题详情页（以 id 打开）
 */
public class SpecialDetailNewActivity extends AppCompatActivity {
}
