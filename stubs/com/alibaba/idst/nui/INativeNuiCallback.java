// Stand-in for the outside Alibaba NUI speech SDK: hears the events of a session; asrResult is the result JSON {"header":{...},"payload":{"result":text,...}}.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, String asrResult);
}
