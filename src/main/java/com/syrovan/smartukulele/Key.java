/*
 * A hit area tied to a Button that stores the button's bounds once layout finishes, with flags for
 * press and playback state.
 */
package com.syrovan.smartukulele;

import android.graphics.RectF;
import android.widget.Button;

//누름 감지( Keys isDown )
//Button 배치 완료시 좌표값을 읽어와 영역으로 저장
class Key extends RectF {
    final Button view;
    boolean Down = false;
    boolean isPlaying = false;

    Key(Button view) {
        this.view = view;
    /*
        view.post() 는 모든 계산이 된 후 실행됨 (콜백 생각하면 됨)
     */
        view.post(new Runnable() {
            @Override
            public void run() {
                setRect();
            }
        });
    }


    /**
     * Copies bounds in the parent's coordinates; call again if the button moves or resizes.
     */
    void setRect() {
        set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

}
