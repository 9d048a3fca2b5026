// The start command: runs the app under Robolectric from its launcher activity against the stand-ins,
// saves a PNG of each screen it reaches under target/screens and prints each screen's visible text.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;
import com.garvalix.bbd.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart extends StandInTestCase {

    @Test
    public void start() throws Exception {
        String me = "13800000001", friend = "13800000002";
        server.seedUser(me, "小明");
        server.seedUser(friend, "小红");
        server.makeFriends(me, friend);

        // first run: the agreement dialog, accepted
        Activity welcome = open(WelcomeActivity.class);
        show("1-welcome", welcome);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity main = next();
        show("2-main-mall", main);

        // log in through the app's login screens (as its buy button does for a guest)
        Activity login = open(LoginWithCodeActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(me);
        ((CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        show("3-login", login);
        login.findViewById(R.id.tv_get_code).performClick();
        waitForTimed(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity code = next();
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastSmsCode(me));
        show("4-login-code", code);
        code.findViewById(R.id.tv_verify).performClick();
        waitForTimed(code::isFinishing);
        connectChat();
        // the friend writes; the message comes over the chat socket
        sendAs(friend, server.alias(me), "你好，在吗？");
        waitForTimed(() -> main.findViewById(R.id.tv_chat_bot).isShown());

        int[] tabs = {R.id.ll_chat, R.id.ll_book, R.id.ll_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            show((5 + i) + "-main-" + new String[]{"chat", "book", "mine"}[i], main);
        }
    }

    /** Saves the screen (and a dialog showing on it) as target/screens/NAME.png and prints its text. */
    private static void show(String name, Activity activity) throws Exception {
        // answers and pictures arrived, animations over
        settle();
        idleFor(2000);
        settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts.add("[对话框]");
            collect(top, texts);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")\n" + String.join("\n", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
