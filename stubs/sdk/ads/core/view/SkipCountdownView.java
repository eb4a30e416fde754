// Stand-in for the ad SDK core (an ad service, which no registry serves): the close button, and the
// seconds left before it shows, counted down once a second on the main thread.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.IntConsumer;

public class SkipCountdownView extends LinearLayout {
    public final TextView closeButton;
    public final TextView countdownLabel;
    public int countdownSeconds;
    public Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            mainHandler.post(SkipCountdownView.this::tick);
        }
    };
    private Runnable clickListener;
    private IntConsumer countdownListener;

    public SkipCountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.GRAY);
        closeButton.setPadding(24, 12, 24, 12);
        closeButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.run();
            }
        });
        addView(closeButton);
        countdownLabel = new TextView(context);
        countdownLabel.setTextColor(Color.WHITE);
        countdownLabel.setVisibility(GONE);
        addView(countdownLabel);
    }

    public void setEndCardCloseDelayTime(int seconds) {
        countdownSeconds = seconds;
    }

    public void setVideoSkipable(boolean skipable) {
        closeButton.setVisibility(skipable ? VISIBLE : GONE);
    }

    public void setClickListener(Runnable listener) {
        clickListener = listener;
    }

    public void setCountdownListener(IntConsumer listener) {
        countdownListener = listener;
    }

    /**
     * Shows the close button in place of the countdown.
     */
    public void reset() {
        closeButton.setVisibility(VISIBLE);
        countdownLabel.setVisibility(GONE);
    }

    private void tick() {
        if (countdownSeconds <= 0) {
            return;
        }
        countdownSeconds--;
        countdownLabel.setText(String.valueOf(countdownSeconds));
        if (countdownListener != null) {
            countdownListener.accept(countdownSeconds);
        }
        if (countdownSeconds == 0) {
            timer.cancel();
            reset();
        }
    }
}
