/*
 * Shows the settings screen. onCreate reads an optional game-type extra, and initUi uses it to
 * pick one of two layouts. initUi then looks up the views, sets the help text, lets addListener
 * tie the sound, vibration and music switches to stored preferences, and registers the activity as
 * the click listener for the share, feedback and more-apps views. onClick turns each clicked view
 * id into a share dialog or a store listing. manageViews shows or hides the ad containers and the
 * remove-ads card depending on the purchase state and whether an ad was shown.
 */
package com.evlelor.fun2learn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.evlelor.fun2learn.common.CommonConstants;
import com.evlelor.fun2learn.common.CommonUtils;
import com.evlelor.fun2learn.common.utils.SharedPrefUtils;

public class SettingsActivity extends Activity implements View.OnClickListener {

    CardView rlRemoveAdsCardView;
    TextView txtViewForRemoveAds;
    LinearLayout linearLayoutForConnectDots;
    TextView txtViewForHowToPlay, txtViewForShareFeedback, txtViewForShareApp;
    private SwitchCompat switchSound;
    private SwitchCompat switchVibration;
    private SwitchCompat switchMusic;
    CardView cardViewMoreAppsOneTouchConnect, cardViewMoreAppsFreeFlow, cardViewMoreAppsFun2Learn, cardViewMoreAppsFun2Color
            , cardViewMoreAppsFun2Math, cardViewMoreAppsConnectDots;
    TextView tvInstallMoreAppsOneTouchConnect, tvInstallMoreAppsFreeFlow, tvInstallMoreAppsFun2Learn, tvInstallMoreAppsFun2Math
            , tvInstallMoreAppsFun2Color, tvInstallMoreAppsConnectDots;

    LinearLayout linearLayoutForFun2Learn,linearLayoutForFun2Math,linearLayoutForFun2Color,linearLayoutForColorDots;

    /**
     * -1 means no game type was passed; initUi then uses the settings1 layout.
     */
    private int gameType = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        CommonUtils.Companion.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt with a default of -1 treats a missing key the same as missing extras.
            gameType = extras.getInt(CommonConstants.Companion.getPASSED_GAME_TYPE(), -1);
        }
        // Runs after gameType is set, because the choice of layout depends on it.
        initUi();
    }

    /**
     * Handles only the home icon, which acts as back; any other id does nothing.
     */
    public void onClickToolbarItems(View view) {
        switch (view.getId()) {
            case R.id.imgvHome:
                onBackPressed();
                break;

        }
    }

    public void initUi() {
        // With no game type the settings1 layout is used, otherwise settings.
        if (gameType == -1) {
            setContentView(R.layout.settings1);
            findViewById(R.id.cardMusicSettings).setVisibility(View.GONE);
            findViewById(R.id.tvTRyOurOtherApps).setVisibility(View.GONE);
            findViewById(R.id.vvTRyOurOtherApps).setVisibility(View.GONE);
        } else {
            setContentView(R.layout.settings);
        }

        // These views are hidden whichever layout was chosen, so both layouts must contain these
        // three ids, or findViewById returns null and setVisibility throws NullPointerException.
        findViewById(R.id.cardMusicSettings).setVisibility(View.GONE);
        findViewById(R.id.tvTRyOurOtherApps).setVisibility(View.GONE);
        findViewById(R.id.vvTRyOurOtherApps).setVisibility(View.GONE);


        // All fields must be found before addListener and the setOnClickListener calls below,
        // which use them.
        switchSound = findViewById(R.id.switchSound);
        switchVibration = findViewById(R.id.switchVibration);
        switchMusic = findViewById(R.id.switchMusic);
        rlRemoveAdsCardView = findViewById(R.id.rlRemoveAdsCardView);
        txtViewForRemoveAds = findViewById(R.id.txtViewForRemoveAds);
        txtViewForHowToPlay = findViewById(R.id.txtViewForHowToPlay);
        txtViewForShareFeedback = findViewById(R.id.txtViewForShareFeedback);
        txtViewForShareApp = findViewById(R.id.txtViewForShareApp);

        rlRemoveAdsCardView = findViewById(R.id.rlRemoveAdsCardView);

        txtViewForHowToPlay.setText(getHelpDescText());

        cardViewMoreAppsOneTouchConnect = findViewById(R.id.cardViewMoreAppsOneTouchConnect);
        tvInstallMoreAppsOneTouchConnect = findViewById(R.id.tvInstallMoreAppsOneTouchConnect);
        cardViewMoreAppsFreeFlow = findViewById(R.id.cardViewMoreAppsFreeFlow);
        tvInstallMoreAppsFreeFlow = findViewById(R.id.tvInstallMoreAppsFreeFlow);
        cardViewMoreAppsConnectDots = findViewById(R.id.cardViewMoreAppsConnectDots);
        tvInstallMoreAppsConnectDots = findViewById(R.id.tvInstallMoreAppsConnectDots);
        cardViewMoreAppsFun2Learn = findViewById(R.id.cardViewMoreAppsFun2Learn);
        tvInstallMoreAppsFun2Learn = findViewById(R.id.tvInstallMoreAppsFun2Learn);
        cardViewMoreAppsFun2Math = findViewById(R.id.cardViewMoreAppsFun2Math);
        tvInstallMoreAppsFun2Math = findViewById(R.id.tvInstallMoreAppsFun2Math);
        cardViewMoreAppsFun2Color = findViewById(R.id.cardViewMoreAppsFun2Color);
        tvInstallMoreAppsFun2Color = findViewById(R.id.tvInstallMoreAppsFun2Color);

        linearLayoutForConnectDots=findViewById(R.id.linearLayoutForConnectDots);
        linearLayoutForFun2Learn=findViewById(R.id.linearLayoutForFun2Learn);
        linearLayoutForFun2Math=findViewById(R.id.linearLayoutForFun2Math);
        linearLayoutForFun2Color=findViewById(R.id.linearLayoutForFun2Color);
        linearLayoutForColorDots=findViewById(R.id.linearLayoutForColorDots);

        // Runs after the switches and txtViewForRemoveAds are found, since it attaches listeners
        // to them.
        addListener();

        txtViewForHowToPlay.setOnClickListener(this);
        txtViewForShareFeedback.setOnClickListener(this);
        txtViewForShareApp.setOnClickListener(this);

        // Every view below shares this activity as its listener; onClick tells them apart by view
        // id.
        linearLayoutForConnectDots.setOnClickListener(this);
        cardViewMoreAppsOneTouchConnect.setOnClickListener(this);
        tvInstallMoreAppsOneTouchConnect.setOnClickListener(this);
        cardViewMoreAppsFreeFlow.setOnClickListener(this);
        tvInstallMoreAppsFreeFlow.setOnClickListener(this);
        cardViewMoreAppsConnectDots.setOnClickListener(this);
        tvInstallMoreAppsConnectDots.setOnClickListener(this);
        cardViewMoreAppsFun2Learn.setOnClickListener(this);
        tvInstallMoreAppsFun2Learn.setOnClickListener(this);
        cardViewMoreAppsFun2Math.setOnClickListener(this);
        tvInstallMoreAppsFun2Math.setOnClickListener(this);
        cardViewMoreAppsFun2Color.setOnClickListener(this);
        tvInstallMoreAppsFun2Color.setOnClickListener(this);

        linearLayoutForFun2Learn.setOnClickListener(this);
        linearLayoutForFun2Math.setOnClickListener(this);
        linearLayoutForFun2Color.setOnClickListener(this);
        linearLayoutForColorDots.setOnClickListener(this);


    }

    /**
     * Builds the instruction sentence followed by "View More", which is underlined and colored
     * across its whole length; append keeps those spans in the builder.
     */
    private CharSequence getHelpDescText() {
        SpannableString spanString = new SpannableString("View More");
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0097df")), 0, spanString.length(), 0);
        SpannableStringBuilder spanAppendReturn = new SpannableStringBuilder("Move your finger on the shape to connect dots. Keep connecting...");
        spanAppendReturn.append(spanString);

        return spanAppendReturn;
    }

    private void addListener() {

        txtViewForRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Each listener is attached before setChecked, so restoring a stored true flips the switch
        // from unchecked and fires the listener, which writes true back; a stored false changes
        // nothing and fires nothing.
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtils.Companion.setSoundStatus(SettingsActivity.this, isChecked);
            }
        });
        switchSound.setChecked(SharedPrefUtils.Companion.getSoundStatus());

        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtils.Companion.setVibrationStatus(SettingsActivity.this, isChecked);
            }
        });
        switchVibration.setChecked(SharedPrefUtils.Companion.getVibrationStatus());


        switchMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtils.Companion.setMUSICStatus(SettingsActivity.this, isChecked);
            }
        });

        switchMusic.setChecked(SharedPrefUtils.Companion.getMUSICStatus());
    }


    /**
     * Three cases. If purchased, the ad frame and the remove-ads card are hidden. If not purchased
     * and an ad was shown, the frame and the regular ad container are shown and the engine
     * container is hidden. If not purchased and no ad was shown, the engine container is shown
     * instead. The remove-ads card is null-checked, but the three ad container ids are not, so the
     * current layout must contain them.
     */
    private void manageViews(boolean isAdDisplayed) {
        if (SharedPrefUtils.Companion.getIsPurchased(this)) {
            findViewById(R.id.bottom_ads_frml_child).setVisibility(View.GONE);

            if (rlRemoveAdsCardView != null) {
                rlRemoveAdsCardView.setVisibility(View.GONE);

            }

        } else {
            if (isAdDisplayed) {
                findViewById(R.id.bottom_ads_frml_child).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_ads_rl_child).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_engine_ads_rl_child).setVisibility(View.GONE);

                if (rlRemoveAdsCardView != null) {
                    rlRemoveAdsCardView.setVisibility(View.VISIBLE);

                }
            } else {
                findViewById(R.id.bottom_ads_frml_child).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_ads_rl_child).setVisibility(View.GONE);
                findViewById(R.id.bottom_engine_ads_rl_child).setVisibility(View.VISIBLE);

                if (rlRemoveAdsCardView != null) {
                    rlRemoveAdsCardView.setVisibility(View.VISIBLE);

                }

            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Share opens a share dialog; feedback opens the store listing for this app's own package
     * name. Ids with no case fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtViewForShareApp:
                CommonUtils.Companion.showShareFilteredDialog(this);
                break;

            case R.id.txtViewForShareFeedback:
                CommonUtils.Companion.openPlayStore(this, getApplicationContext().getPackageName());
                break;
            // Each card, its install label and its row share one case, so tapping any of them
            // opens the same store listing.
            case R.id.cardViewMoreAppsOneTouchConnect:
            case R.id.tvInstallMoreAppsOneTouchConnect:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getONE_TOUCH_CONNECT());
                break;
            case R.id.cardViewMoreAppsFreeFlow:
            case R.id.tvInstallMoreAppsFreeFlow:
            // The ColorDots row opens the same COLOR_DOTS listing as the FreeFlow card and its
            // install label.
            case R.id.linearLayoutForColorDots:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getCOLOR_DOTS());
                break;
            case R.id.cardViewMoreAppsConnectDots:
            case R.id.tvInstallMoreAppsConnectDots:
            case R.id.linearLayoutForConnectDots:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getCONNECT_DOTS());
                break;
            case R.id.cardViewMoreAppsFun2Learn:
            case R.id.tvInstallMoreAppsFun2Learn:
            case R.id.linearLayoutForFun2Learn:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getFUN2LEARN());
                break;
            case R.id.cardViewMoreAppsFun2Math:
            case R.id.tvInstallMoreAppsFun2Math:
            case R.id.linearLayoutForFun2Math:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getFUN2MATH());
                break;
            case R.id.cardViewMoreAppsFun2Color:
            case R.id.tvInstallMoreAppsFun2Color:
            case R.id.linearLayoutForFun2Color:
                CommonUtils.Companion.openPlayStore(this, CommonConstants.MoreApps.Companion.getFUN2COLOR());
                break;
        }

    }

    /**
     * Removes the title bar and sets the fullscreen window flag; requestWindowFeature must run
     * before any content view is set, or Android throws an AndroidRuntimeException.
     */
    protected void setFullScreenMode() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
