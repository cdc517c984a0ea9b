/*
 * Gender selection screen. It shows the EditMineSexPop anchored to tv_select_sex once the view is
 * laid out, and again on each tap. Any choice stores the selected flag through AdRewardUtil, opens
 * MainActivity and finishes this screen. The activity registers with AppManager for its lifetime
 * and dismisses the popup in onDestroy.
 */
package com.ys.resemble.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.util.AdRewardUtil;
import com.ys.resemble.widgets.dialog.EditMineSexPop;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * 首次进入时选择性别：选过之后开屏直接进入首页
 */
public class SelectorSexActivity extends AppCompatActivity {
    private EditMineSexPop sexPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_selector_sex);
        TextView selectView = findViewById(R.id.tv_select_sex);
        sexPop = new EditMineSexPop(this, "");
        //男、女、保密（1、2、3）任选其一即记为已选择，进入首页
        sexPop.setItemClickListener(type -> {
            // The stored state is 1 for every choice; the picked type itself is not saved here.
            AdRewardUtil.setSexSelectedState(1);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        selectView.setOnClickListener(v -> sexPop.showAsDropDown(selectView));
        //页面显示后直接弹出选择
        selectView.post(() -> sexPop.showAsDropDown(selectView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity's window.
        sexPop.dismiss();
        AppManager.getAppManager().removeActivity(this);
    }
}
