/*
 * One-shot thread that sends a single message request on start. The request's
 * PollingResultCallback holds this thread, and through it reaches the service that shows the
 * notification.
 */
package com.sylarix.sydx.services;

import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.MessageRequest;

class PollingThread
extends Thread {
    final PollingService service;

    PollingThread(PollingService pollingService) {
        super();
        this.service = pollingService;
    }

    @Override
    public void run() {
        System.out.println("Polling...");
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.setCallback(new PollingResultCallback(this));
        HttpHelper.sendRequest(messageRequest);
    }
}
