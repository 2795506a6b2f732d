package com.example.synthesize.layer.alayer.assist

/**
 * @Description: 基本资源类
 */
class ViewInfo constructor(layoutID: Int, viewStubID: Int) {
    //布局界面
    val layoutID: Int //xml 指向  <layout...>  <ContentView .../> </layout>
    val viewStubID: Int //xml 指向  <layout...>  <ViewStub .../> </layout>

    /**
     * Both ids are set once at construction and cannot change afterwards.
     */
    init {
        this.layoutID = layoutID
        this.viewStubID = viewStubID
    }
}
