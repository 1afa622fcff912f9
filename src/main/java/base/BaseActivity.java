package base;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ActivityComponentImpl;
import app.net.SingletonComponentImpl;
import components.ComponentProvider;

/**
 * The Hilt base of the app's activities: it hands its Hilt fragments their components.
 * activityType tells the activities that share this base apart.
 */
public abstract class BaseActivity extends AppCompatActivity implements ComponentProvider {
    public final int activityType;
    private ActivityComponentImpl activityComponent;

    public BaseActivity(int activityType) {
        this.activityType = activityType;
    }

    @Override
    public final Object generatedComponent() {
        if (activityComponent == null) {
            SingletonComponentImpl singleton =
                    (SingletonComponentImpl) ((ComponentProvider) getApplication()).generatedComponent();
            activityComponent = new ActivityComponentImpl(singleton, this);
        }
        return activityComponent;
    }
}
