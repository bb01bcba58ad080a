/*
 * Shows a login screen with one button whose click passes the first of the two stored payload
 * strings to login. onCreate also seeds a static map from user id to display name.
 */
package com.telsanix.health.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.telsanix.health.R;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {
    public static String loginText = "";

    /**
     * Static, so all instances share it; each onCreate puts the same two entries again,
     * overwriting rather than duplicating them.
     */
    static Map<String, String> userNames = new HashMap<>();
    private final String encryptedPayload = "sgsmcHC6lbaTQzvqB7pTZfjVVKoNOQswc0hT8KHvFwvFGuDi4ENU7L0YggEJbfbS3a9pPcv/qlFBFTmGmHPkWA==";
    private final String encryptedPayloadBackup = "GflTEFkll1okRoLmlDNAM/jVVKoNOQswc0hT8KHvFwvFGuDi4ENU7HOavct7NJuif4RDBVxldqlBFTmGmHPkWA==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        final Button loginButton = (Button) findViewById(R.id.btn);

        // Id "100" with name "sample_user" is the same pair MainActivity uses to start its private
        // chat.
        userNames.put("100", "sample_user");
        userNames.put("200", "sample_friend");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(encryptedPayload);
            }
        });
    }

    public void login(final String encryptedPayload) {

    }
}
