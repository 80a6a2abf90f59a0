/*
 * Hosts the person-center fragment in an activity. onCreate reuses a HWPersonCenter already in the
 * container after recreation, or creates a new one, stores it in personCenter and adds it only
 * when new. Every activity result is then forwarded to that stored fragment, so a result arriving
 * before onCreate has run would find it null. Creation also starts the HmsManager silent sign-in
 * and adapts window insets for round screens.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.log.Logger;

/**
 * PersonCenter Activity
 */
public class HWPersonCenterActivity extends UiBaseActivity {
    public HWPersonCenter personCenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, unfiltered, to the fragment obtained in onCreate.
        getPersonCenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_percenter_activity);

        setTitleById(R.string.isw_homepage_mine);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 将Fragment添加到框架中
        Fragment existing = fragmentManager.findFragmentById(R.id.container);
        // After a configuration change or a restore, the fragment manager already holds the
        // fragment in the container, and reusing it avoids stacking a second copy.
        boolean restored = existing instanceof HWPersonCenter;
        personCenter = restored ? (HWPersonCenter) existing : new HWPersonCenter();
        setPersonCenter(personCenter);

        // 返回键监听
        getBaseActionBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A restored fragment is already attached, so only a fresh one is added.
        if (!restored) {
            transaction.add(R.id.container, getPersonCenter());
        }
        // Allows the commit even after state has been saved, accepting that the add may be lost if
        // that state is later restored.
        transaction.commitAllowingStateLoss();
        initHmsManager();
        Logger.debugObject("HWPersonCenterActivity", "sign come: HWPersonCenter");
        // 圆形屏幕适配
        RingScreenUtils.getInstance().adaptWindowInsets(this);
    }

    public final void initHmsManager() {
        HmsManager.getInstance().signInSilently(this, true, true, false);
    }

    public HWPersonCenter getPersonCenter() {
        return personCenter;
    }

    public void setPersonCenter(HWPersonCenter personCenter) {
        this.personCenter = personCenter;
    }
}
