/*
 * Routes touches the play screen's container intercepts to the buttons under each finger, by
 * hit-testing every pointer and replaying a press on the button's own listener. Keys registered as
 * lines remember whether any finger is over them, so a line fires once on entry and again only
 * after every finger has left it. Plain buttons fire only on the event that puts a finger down.
 */
package com.syrovan.smartukulele;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

//pm(ConstraintF)이 가로챈 터치를 손가락 좌표에 있는 버튼에 나눠줌
//줄(line)은 손가락이 들어올 때마다 한 번씩 눌리고, 버튼은 손가락을 댈 때만 눌림
class lineview implements View.OnTouchListener {
    /**
     * Keys filled by setKeys; the order of registration is the order in which keys are tested and
     * pressed.
     */
    final ArrayList<Key> lines = new ArrayList<Key>();
    final ArrayList<Key> buttons = new ArrayList<Key>();

    lineview(ConstraintF pm, Context context) {
        pm.setOnTouchListener(this);
    }

    void setKeys(ArrayList<Button> list, boolean isLine) {
        for (Button button : list) {
            (isLine ? lines : buttons).add(new Key(button));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // 이번 이벤트에서 떼어지는 손가락은 줄 위에 없는 것으로 봄
        int lifted = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;
        for (Key key : lines) {
            int pointer = -1;
            // The highest-index pointer over the line wins; on a cancel the loop never runs, so
            // every line is cleared and the next touch presses again.
            for (int i = 0; i < event.getPointerCount() && action != MotionEvent.ACTION_CANCEL; i++) {
                if (i != lifted && under(key, event, i)) {
                    pointer = i;
                }
            }
            if (pointer >= 0 && !key.Down) {
                press(key, event, pointer);
            }
            key.Down = pointer >= 0;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int i = event.getActionIndex();
            for (Key key : buttons) {
                if (under(key, event, i)) {
                    press(key, event, i);
                }
            }
        }
        // Always consumes the event so the container keeps receiving the rest of the gesture.
        return true;
    }

    //보이는 버튼만 터치를 받음 (안드로이드의 터치 전달과 같음)
    private boolean under(Key key, MotionEvent event, int i) {
        return key.view.isShown() && key.contains(event.getX(i), event.getY(i));
    }

    //버튼의 터치 리스너에 ACTION_DOWN을 보내고, 눌린 상태가 남지 않게 바로 취소함
    private void press(Key key, MotionEvent event, int i) {
        // Coordinates are shifted by the key's left and top into the button's own frame, keeping
        // the original down and event times.
        MotionEvent down = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN,
                event.getX(i) - key.left, event.getY(i) - key.top, 0);
        key.view.dispatchTouchEvent(down);
        down.setAction(MotionEvent.ACTION_CANCEL);
        key.view.dispatchTouchEvent(down);
        // The event is returned to the pool only after both dispatches and must not be used
        // afterwards.
        down.recycle();
    }
}
