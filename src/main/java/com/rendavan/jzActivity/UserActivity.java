/*
 * Runs the tabbed main screen for a user account. A RadioGroup picks which of five fragments is
 * visible in the R.id.fl container. Each fragment is created on its first visit and given a tag,
 * so initView can find it again after the activity is recreated. On creation it stores user-type
 * markers, places the home fragment on a fresh start and logs display metrics. A tab change opens
 * one transaction that hides every known fragment and then adds or shows the chosen one. The scan
 * tab hands that transaction to onNeeds through the camera-permission dispatcher. The back key
 * must be pressed twice within two seconds to finish.
 */
package com.rendavan.jzActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.fragment.AdvisoryFragment;
import com.rendavan.fragment.HomeFragment;
import com.rendavan.fragment.MyFragment;
import com.rendavan.fragment.NewsFragment;
import com.rendavan.fragment.ScanFragment;
import com.rendavan.toolss.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = UserActivity.class.getSimpleName();
    /**
     * One tag string serves the replace in onCreate, the lookup in initView and the add in
     * onCheckedChanged, so the same home fragment is found after recreation.
     */
    private static String homepage = "mHomeFragment";
    protected ImageView imgProtruding;
    protected TextView tvProtruding;
    private FragmentManager fm;
    private RadioGroup mRadioButtonRg;
    private HomeFragment mHomeFragment;
    private NewsFragment mNewsFragment;
    private ScanFragment mScanFragment;
    private AdvisoryFragment mAdvisoryFragment;
    private MyFragment mMyFragment;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Kept in a field, not a local, because for the scan tab onNeeds commits it after the
     * permission check instead of onCheckedChanged.
     */
    private FragmentTransaction transaction1;
    /**
     * True means the next back press only warns; it stays false for 2000 ms after a warning, and a
     * press in that window finishes the activity.
     */
    private boolean keyPress = true;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user);
        // Two stores get a usertype value here: SPUtils receives "1" and UserInfo receives "user".
        SPUtils.getInstance().put("usertype", "1");

        UserInfo.getInstance().setObject(this, "main", "1");

        UserInfo.getInstance().setObject(this, "usertype", "user");

        // Runs before the home fragment is placed, so on a fresh start every lookup in initView
        // returns null and mHomeFragment is set just below.
        initView();

        // After recreation the FragmentManager restores the tagged fragments itself, and initView
        // has already picked them up, so a new home fragment is placed only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            mHomeFragment = new HomeFragment();
            transaction.replace(R.id.fl, mHomeFragment, homepage).commit();
        }

        Log.d(TAG, "densityDpi:" + getResources().getDisplayMetrics().densityDpi);

        getSmallestWidthDP();
    }

    /**
     * Divides the pixel size by density and keeps the smaller side, e.g. 1080x1920 px at density
     * 3.0 gives 360 x 640 dp and logs 360; it only logs and returns nothing.
     */
    private void getSmallestWidthDP() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        float density = metrics.density;

        float height = heightPixels / density;
        float width = widthPixels / density;
        float result = height;
        if (width < height) {
            result = width;
        }
        Log.d("data_", "smallestWidthDP:" + result);
    }

    private void initView() {
        mRadioButtonRg = (RadioGroup) findViewById(R.id.rg_oper);
        mRadioButtonRg.setOnCheckedChangeListener(this);

        this.fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();

        // Reattaches the fields to fragments restored under their tags; each stays null until its
        // tab is first opened.
        mHomeFragment = (HomeFragment) fm.findFragmentByTag(homepage);
        mNewsFragment = (NewsFragment) fm.findFragmentByTag("mNewsFragment");
        mScanFragment = (ScanFragment) fm.findFragmentByTag("mScanFragment");
        mAdvisoryFragment = (AdvisoryFragment) fm.findFragmentByTag("mAdvisoryFragment");
        mMyFragment = (MyFragment) fm.findFragmentByTag("mMyFragment");

        imgProtruding = (ImageView) findViewById(R.id.img_protruding);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction on every tab change, so hides and the add or show for one change are
        // committed together.
        transaction1 = fm.beginTransaction();

        // Hiding all non-null fragments first leaves only the chosen one visible once the
        // transaction commits.
        if (mHomeFragment != null) {
            transaction1.hide(mHomeFragment);
        }
        if (mNewsFragment != null) {
            transaction1.hide(mNewsFragment);
        }
        if (mScanFragment != null) {
            transaction1.hide(mScanFragment);
        }
        if (mAdvisoryFragment != null) {
            transaction1.hide(mAdvisoryFragment);
        }
        if (mMyFragment != null) {
            transaction1.hide(mMyFragment);
        }

        // The first visit adds the fragment under its tag so later lookups find it; later visits
        // only show the existing instance.
        if (checkedId == R.id.rd_home) {
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
                transaction1.add(R.id.fl, mHomeFragment, homepage);
            } else {
                transaction1.show(mHomeFragment);
            }
        } else if (checkedId == R.id.rd_news) {
            if (mNewsFragment == null) {
                mNewsFragment = new NewsFragment();
                transaction1.add(R.id.fl, mNewsFragment, "mNewsFragment");
            } else {
                transaction1.show(mNewsFragment);
            }
        } else if (checkedId == R.id.rd_scan) {
            // the scan tab commits transaction1 in onNeeds once the camera permission is granted
            UserActivityPermissionsDispatcher.onNeedsWithPermissionCheck(this);
            // This return skips the commit below, so when the permission is refused onNeeds never
            // runs and none of the hides take effect.
            return;
        } else if (checkedId == R.id.rd_advisory) {
            if (mAdvisoryFragment == null) {
                mAdvisoryFragment = new AdvisoryFragment();
                // Only AdvisoryFragment gets arguments: "type" is set to "1" before it is added.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                mAdvisoryFragment.setArguments(bundle);
                transaction1.add(R.id.fl, mAdvisoryFragment, "mAdvisoryFragment");
            } else {
                transaction1.show(mAdvisoryFragment);
            }
        } else if (checkedId == R.id.rd_my) {
            if (mMyFragment == null) {
                mMyFragment = new MyFragment();
                transaction1.add(R.id.fl, mMyFragment, "mMyFragment");
            } else {
                transaction1.show(mMyFragment);
            }

        }

        transaction1.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press arms the two-second window; a Timer on its own thread sets keyPress
            // back to true and then cancels itself.
            if (keyPress) {
                // 拦截掉 Back 键

                Toast.makeText(UserActivity.this, "再按一次返回键退出家服诚信通", Toast.LENGTH_SHORT).show();
                keyPress = false;
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        keyPress = true;
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 2000);

            } else {
                finish();
            }
            // super.onKeyDown is skipped for the back key, so leaving the screen happens only
            // through finish() on the second press.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the dispatcher when the camera permission is held or has just been granted; it
     * uses the transaction1 that onCheckedChanged opened for the scan tab.
     */
    public void onNeeds() {
        Log.e("onNeeds", "onNeeds");


        Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();

        if (mScanFragment == null) {
            mScanFragment = new ScanFragment();
            transaction1.add(R.id.fl, mScanFragment, "mScanFragment");
        } else {
            transaction1.show(mScanFragment);
        }

        // Switches the raised centre tab icon to its selected image once the scan fragment is
        // shown.
        imgProtruding.setImageResource(R.mipmap.tabicon_mid);

        transaction1.commit();
    }

    /**
     * Only logs; the radio selection stays on scan while the visible fragment does not change.
     */
    public void onDenied() {
        Log.e("onDenied", "onDenied");
    }

    /**
     * Runs when the permission was refused and no rationale is due; a dialog that can't be
     * dismissed by tapping outside offers the app settings page.
     */
    public void onNever() {
        Log.e("onNever", "onNever");


        new AlertDialog.Builder(UserActivity.this)
                .setTitle("提示")
                .setMessage("请在设置-应用-家服诚信通-权限管理中开启以下权限:\n- 相机\n否则无法正常使用该功能。")
                .setPositiveButton("应用设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI names this app, so the settings screen opens on its own
                        // details page.
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards the grant results to the dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        UserActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
