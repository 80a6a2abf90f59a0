package yedemo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.lives.R;
import com.huawei.updatesdk.UpdateSdkAPI;

/**
 * The "mine" tab of the legacy home page: the signed-in user's name (or the sign-in prompt), the
 * unread-message dot and the update check. The home page changes it through its task classes, run
 * on the page's UI thread when the account changes.
 */
public class PersonCenterFragment extends Fragment {
    private View rootView;

    private TextView nameView;

    private TextView messageDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.isw_hw_person_fragment, container, false);
        nameView = rootView.findViewById(R.id.person_name);
        messageDot = rootView.findViewById(R.id.person_message_dot);
        nameView.setOnClickListener(view -> {
            if (!AccountUtil.isLogin() && getActivity() != null) {
                AccountManager.getInstance().login(getActivity());
            }
        });
        rootView.findViewById(R.id.person_check_update).setOnClickListener(view -> checkUpgrade());
        showUser();
        refreshMessageState();
        return rootView;
    }

    /**
     * Asks the update service whether a newer version of the app exists.
     */
    public void checkUpgrade() {
        if (getActivity() == null) {
            return;
        }
        UpdateSdkAPI.checkClientOTAUpdate(getActivity(), new UpdateCallback(1, getActivity()), true, 0, false);
    }

    /**
     * Shows the dot while there are unread messages.
     */
    public void refreshMessageState() {
        if (messageDot != null) {
            messageDot.setVisibility(MessageStateUtil.hasUnreadMessage() ? View.VISIBLE : View.GONE);
        }
    }

    void showUser() {
        if (nameView == null) {
            return;
        }
        String nickName = AccountManager.getInstance().nickName;
        if (AccountUtil.isLogin() && !TextUtils.isEmpty(nickName)) {
            nameView.setText(nickName);
        } else {
            nameView.setText(R.string.isw_hw_person_login);
        }
    }

    /**
     * The account signed in or its info changed: shows the user.
     */
    public final class InitUserInfoTask implements Runnable {
        public InitUserInfoTask(byte unused) {
        }

        @Override
        public void run() {
            showUser();
        }
    }

    /**
     * No account any more: back to the sign-in prompt.
     */
    public final class ClearUserInfoTask implements Runnable {
        public ClearUserInfoTask(byte unused) {
        }

        @Override
        public void run() {
            if (nameView != null) {
                nameView.setText(R.string.isw_hw_person_login);
            }
        }
    }

    /**
     * The account's picture changed: the user line is shown again.
     */
    public final class UpdatePhotoTask implements Runnable {
        public UpdatePhotoTask(byte unused) {
        }

        @Override
        public void run() {
            showUser();
        }
    }

    /**
     * Sign-in failed: says so and shows the prompt again.
     */
    public final class LoginFailTask implements Runnable {
        public LoginFailTask(byte unused) {
        }

        @Override
        public void run() {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.isw_hw_person_login_failed, Toast.LENGTH_SHORT).show();
            }
            if (nameView != null) {
                nameView.setText(R.string.isw_hw_person_login);
            }
        }
    }
}
