// Stand-in for the ad SDK core (an ad service, which no registry serves): the sound button, which turns
// the sound off and on at each tap.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.function.Consumer;

public class VolumeToggleView extends TextView {
    private boolean soundOn = true;
    private Consumer<Boolean> volListener;

    public VolumeToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setPadding(24, 12, 24, 12);
        show();
        setOnClickListener(v -> {
            soundOn = !soundOn;
            show();
            if (volListener != null) {
                volListener.accept(soundOn);
            }
        });
    }

    public void setOnVolListener(Consumer<Boolean> listener) {
        volListener = listener;
    }

    private void show() {
        setText(soundOn ? "Sound on" : "Muted");
        setBackgroundColor(soundOn ? Color.DKGRAY : Color.rgb(183, 28, 28));
    }
}
