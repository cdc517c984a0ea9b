package com.ys.resemble.ui.homecontent.more;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 更多列表页（以 videoTitle、videoModuleId 打开）
 */
public class VideoMoreListActivity extends AppCompatActivity {
}
