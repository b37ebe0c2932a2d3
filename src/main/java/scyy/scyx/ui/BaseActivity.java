package scyy.scyx.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import scyy.scyx.mapper.RegisterMapper;

/**
 * Base of every activity. It does not register on EventBus and declares no initView(): the
 * activities that extend it directly keep their own package-private initView().
 */
public class BaseActivity extends AppCompatActivity {

    protected RegisterMapper getMapper() {
        return new RegisterMapper();
    }

    protected void showToast(String value) {
        Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
    }

    public void finishback() {
        finish();
    }

    public void retryData() {
    }

    /**
     * A session failure opens LoginActivity for request code 11 (SessionFailActionEvent); it
     * answers 111 after a new login, and this page then loads its data again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 111) {
            retryData();
        }
    }
}
