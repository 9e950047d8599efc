/*
 * Keeps the teacher detail screen it was made for, set once at construction.
 */
package com.sylarix.sydx.activity;

/**
 * 网页调用的桥接对象：延迟加载时取回的讲师由所在的讲师详情页加载
 */
class AndroidJsBridge {

    final TeacherDetailActivity activity;

    AndroidJsBridge(TeacherDetailActivity activity) {
        this.activity = activity;
    }
}
