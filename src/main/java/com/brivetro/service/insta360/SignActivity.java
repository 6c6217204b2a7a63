/*
 * Lets the user draw a signature on a SignView and returns it as a saved image. Clear wipes the
 * drawing. Sure saves it under the external storage folder "dminsta360/sign" with the name
 * "userSign", then finishes with RESULT_OK and the path in the "sign" extra.
 */
package com.brivetro.service.insta360;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivetro.service.R;
import com.brivetro.service.view.SignView;

public class SignActivity extends AppCompatActivity {

    @BindView(R.id.sign)
    SignView mSign;
    @BindView(R.id.btn_clear)
    Button mBtnClear;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
    }

    /**
     * Leaving with back sets no result, so the caller sees RESULT_CANCELED.
     */
    @OnClick({R.id.btn_clear, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                //清除
                mSign.clearPath();
                break;
            case R.id.btn_sure:
                //确定
                String localPath = mSign.saveImageToFile(Environment.getExternalStorageDirectory() + "/dminsta360/sign", "userSign");
                Intent intent = new Intent();
                intent.putExtra("sign",localPath);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
