/*
 * Lets a member change their password. When the confirm button is tapped, the three text fields
 * are read, checked locally, and sent as a request map through EditPsdPresenter. The presenter
 * answers through the IEditPsdView callbacks: on success the message is shown and the screen
 * closes, while failure and error only show the text. onCreate must set the layout and bind the
 * views before initData, because initData sets up the toolbar and creates the presenter that
 * onClick relies on.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.presenter.EditPsdPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.view.iview.IEditPsdView;

import java.util.HashMap;

public class EditPsdActivity extends AppCompatActivity implements View.OnClickListener,IEditPsdView {

    @Bind(R.id.epa_toolbar)
    Toolbar epaToolbar;
    @Bind(R.id.epa_et_old_psd)
    EditText epaEtOldPsd;
    @Bind(R.id.epa_et_psd)
    EditText epaEtPsd;
    @Bind(R.id.epa_et_spsd)
    EditText epaEtSpsd;
    @Bind(R.id.epa_btn_sure)
    Button epaBtnSure;

    /**
     * Set to the activity itself in initData and used as the context for every message shown.
     */
    private Context mContext;
    /**
     * Created in initData with this activity as its view, so it exists before the first tap can
     * reach onClick.
     */
    private EditPsdPresenter editPsdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_psd);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Blanks the toolbar title and installs the toolbar as the action bar, with a back icon that
     * only finishes the activity.
     */
    private void initData() {
        mContext=this;

        epaToolbar.setTitle("");
        setSupportActionBar(epaToolbar);
        epaToolbar.setNavigationIcon(R.mipmap.icon_back);
        epaToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editPsdPresenter=new EditPsdPresenter(this);

    }

    @OnClick({R.id.epa_btn_sure})
    @Override
    public void onClick(View v) {
        // Only the confirm id is handled; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.epa_btn_sure:
                // All three inputs are trimmed, so a field holding only spaces counts as empty.
                String oldPsd=epaEtOldPsd.getText().toString().trim();
                String newPsd=epaEtPsd.getText().toString().trim();
                String snewPsd=epaEtSpsd.getText().toString().trim();
                // Checks run in order and stop at the first failure, and nothing is sent after a
                // failure. For example, a new password "abc" with repeat "abc " passes, because
                // trimming makes them equal; "abc" with "abd" shows the mismatch prompt.
                if (TextUtils.isEmpty(oldPsd))
                {
                    T.ShowToast(mContext,"请输入旧密码");
                    break;
                }
                if (TextUtils.isEmpty(newPsd))
                {
                    T.ShowToast(mContext,"请输入新密码");
                    break;
                }
                // The new password is known to be non-empty here, so an empty repeat field fails
                // this match.
                if (!TextUtils.equals(newPsd,snewPsd))
                {
                    T.ShowToast(mContext,"两次输入的新密码不一致");
                    break;
                }
                // cmd names the server operation, both passwords travel as plain fields, and
                // sessionId is read from the application's saved values.
                HashMap<String, String> params = new HashMap<>();
                params.put("cmd", "updateLoginMemberPassword");
                params.put("oldPassword", oldPsd);
                params.put("password", newPsd);
                params.put("sessionId", ProjectApplication.sSaveUtils.getValue("sessionId").toString());
                editPsdPresenter.modifyPsd(params);
                break;
        }
    }

    @Override
    public void editSuccess(String msg) {
        // The presenter's message is shown before finish closes the screen.
        T.ShowToast(mContext,msg);
        finish();
    }

    @Override
    public void editFailed(String err) {
        // Failure and error leave the screen open with the inputs intact, so the user can correct
        // them and tap again.
        T.ShowToast(mContext,err);
    }

    @Override
    public void editError(String err) {
        T.ShowToast(mContext,err);
    }
}
