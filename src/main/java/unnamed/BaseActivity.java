package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the second splash: a plain AppCompat activity of the app's theme. */
public class BaseActivity extends AppCompatActivity {
}
