package com.huawei.lives.ui;

class MainActivity$22$1 implements Runnable {
    public final MainActivity$22 this$1;

    public MainActivity$22$1(MainActivity$22 observer) {
        this.this$1 = observer;
    }

    @Override
    public void run() {
        // Shows the pub toast once the 500 ms delay posted by the observer has elapsed.
        MainActivity$22.showPubToastLayoutOf(this.this$1);
    }
}
