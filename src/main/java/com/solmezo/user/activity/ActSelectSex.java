/*
 * Collects the user's sex and birth date, together with the name and header strings passed to
 * start, and submits them in one network call before moving on to the main screen. Clicks arrive
 * at onViewClicked: the two sex images call selectedSex, the birth field opens a date picker that
 * fills birthday and the field text, and the confirm button asks for confirmation before
 * initUserInfo sends the data. Both the sex choice and the picker run checkParameter, which
 * enables the confirm button only once a birth date is shown. On success the returned user
 * replaces the stored one, and the task restarts on the main activity.
 */
package com.solmezo.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solmezo.user.R;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.net.NetHelper;
import com.dalreno.lkslib.Utils.CommonNewDialog;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.TimeUtil;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;

import java.util.Calendar;
import java.util.Date;

public class ActSelectSex extends LksActivity {


    @BindView(R.id.tvNote1)
    TextView tvNote1;
    @BindView(R.id.et_birth)
    EditText etBirth;
    @BindView(R.id.ivUserSexWoman)
    ImageView ivUserSexWoman;
    @BindView(R.id.ivUserSexWomanChoose)
    ImageView ivUserSexWomanChoose;
    @BindView(R.id.ivUserSexMan)
    ImageView ivUserSexMan;
    @BindView(R.id.ivUserSexManChoose)
    ImageView ivUserSexManChoose;
    @BindView(R.id.btn_gomain)
    Button btnGomain;


    /**
     * sex is 1 for man and 2 for woman. It starts at 1 and initView selects man, so it holds 1 or
     * 2 whenever it is read. interestSex is never changed here and is always sent as 1.
     */
    int sex = 1;
    int interestSex = 1;
    String name;
    String header;
    /**
     * Stays null until the picker confirms a date. initUserInfo reads it, but that path is
     * reachable only after the picker has filled the birth text.
     */
    Date birthday;

    @Override
    protected void refresh() {

    }

    @Override
    public void onNoDoubleClick(View view) {

    }


    /**
     * Passes name and header as extras that onCreate reads back unchanged.
     */
    public static void start(Context context, String name, String header){
        Intent intent = new Intent(context, ActSelectSex.class);
        intent.putExtra("name", name);
        intent.putExtra("header", header);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.act_select_sex);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        name = getIntent().getStringExtra("name");
        header = getIntent().getStringExtra("header");

        initView();

    }

    private void initView() {

        // Not focusable, so no keyboard opens and the text can only come from the date picker,
        // which keeps etBirth and birthday in step.
        etBirth.setFocusable(false);
        selectedSex(true);

    }

    private void selectedSex(boolean man) {
        if (man) {
            ivUserSexManChoose.setVisibility(View.VISIBLE);
            ivUserSexWomanChoose.setVisibility(View.GONE);
            sex = 1;
        } else {
            ivUserSexWomanChoose.setVisibility(View.VISIBLE);
            ivUserSexManChoose.setVisibility(View.GONE);
            sex = 2;
        }
        // Re-evaluated on every choice so the confirm button reflects the current state.
        checkParameter();
    }

    private void initUserInfo() {
        // The birth date is sent as a date-time string built from its milliseconds, along with
        // sex, interestSex, name and header.
        NetHelper.getInstance().initUserInfo(TimeUtil.getDateTimeFromMillisecond(birthday.getTime()), sex, interestSex, name, header, new LkSSubscriber() {
            @Override
            public void onFail(String msg) {
                showTipView(msg);
            }

            @Override
            public void onSuccess(String json) {
                // Parses the response into a User and stores it before leaving, so the next screen
                // reads the updated profile.
                UserInfoDao.getInstance().Update(GsonUtils.getObject(json, User.class));
                showTipView("保存成功");
                Intent intent = new Intent();
                intent.putExtra("ROUTE_KEY", "tc_MainActivity");
                // NEW_TASK together with CLEAR_TASK discards the existing back stack, so pressing
                // back on the main screen does not return to this flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                RouteHelper.openActivity(intent, ActSelectSex.this, 0);
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showTipView("网络异常，请稍后重试");
            }
        });
    }

    private void checkParameter(){
        // sex is only ever 1 or 2 here, so the button is enabled exactly when the trimmed birth
        // text is non-empty. For example, before any date is picked the button stays disabled and
        // shows the gray color.
        if (sex == 0 || etBirth.getText().toString().trim().length() <= 0) {
            btnGomain.setEnabled(false);
            btnGomain.setTextColor(getResources().getColor(R.color.color_414142));
        } else {
            btnGomain.setEnabled(true);
            btnGomain.setTextColor(getResources().getColor(R.color.color_000000));
        }
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @OnClick({R.id.et_birth, R.id.ivUserSexWoman, R.id.ivUserSexMan, R.id.btn_gomain})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.et_birth) {
            selectBirthday();
        } else if (view.getId() == R.id.ivUserSexWoman) {
            selectedSex(false);
        } else if (view.getId() == R.id.ivUserSexMan) {
            selectedSex(true);
        } else if (view.getId() == R.id.btn_gomain) {
            // Any value other than 1 is labelled as woman in the prompt.
            String sexText = sex == 1 ? "男" : "女";
            CommonNewDialog commonNewDialog = new CommonNewDialog(ActSelectSex.this);
            commonNewDialog.setContent("性别选择后无法修改，确认性别为" + sexText + "？").setRightContent("确认").setLeftContent("再想想");
            commonNewDialog.setRightTextColor(R.color.color_FFEB3B);
            // Only the right button sends the data; the left one just closes the dialog so the
            // user can change the choice.
            commonNewDialog.setRightClick(v -> {
                initUserInfo();
                commonNewDialog.dismiss();
            }).setLeftClick(v -> commonNewDialog.dismiss());
            commonNewDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void selectBirthday() {

        // selectedDate and endDate are both the moment the picker opens, so the wheels start at
        // today and no later date can be chosen. startDate becomes 1 January 1960, since Calendar
        // months start at 0.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1960, 0, 1);


        // The builder shows only year, month and day wheels, and hands the confirmed date to this
        // listener.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The displayed text and the value that is later sent both come from this one
                // Date.
                birthday = date;
                etBirth.setText(TimeUtil.getTimeFromMillisecond(birthday.getTime()));
                checkParameter();

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setItemVisibleCount(6)

                .setLineSpacingMultiplier(2.5f)
                .setTitleText("你的出生日期")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xff343434)//确定按钮文字颜色
                .setCancelColor(0xff898989)//取消按钮文字颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();

        pvTime.show();// 显示时间选择器

    }

}
