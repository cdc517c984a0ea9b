package com.ys.resemble.ui.homecontent.videodetail;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 影视详情页（以 id 打开）
 */
public class VideoPlayDetailActivity extends AppCompatActivity {
}
