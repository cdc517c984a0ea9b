package com.ys.resemble.ui.mine.share;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 推广分享页
 */
public class ExtensionShareActivity extends AppCompatActivity {
}
