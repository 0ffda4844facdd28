// A small replacement of the YunLan TCP chat client library (com.norravio.tcp, not served by any
// registry), written from the app's calls (TestBean): one datagram of the line protocol described
// in client.YunLanTcpClient, a fastjson bean.
package com.norravio.tcp.model;

public class Datagram {

    private TcpContent tcpContent;
    private SvcCont svcCont;

    public TcpContent getTcpContent() {
        return tcpContent;
    }

    public void setTcpContent(TcpContent tcpContent) {
        this.tcpContent = tcpContent;
    }

    public SvcCont getSvcCont() {
        return svcCont;
    }

    public void setSvcCont(SvcCont svcCont) {
        this.svcCont = svcCont;
    }

    /** Routing: "message" or "back" (acknowledgement), group ("" = one to one), id, the two members. */
    public static class TcpContent {
        private String serviceType;
        private String groupCode;
        private String transactionID;
        private String sender;
        private String receiver;

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }
    }

    /** Content: message and sender are JSON texts (their toString() is the JSON). */
    public static class SvcCont {
        private Object message;
        private Object sender;

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getSender() {
            return sender;
        }

        public void setSender(Object sender) {
            this.sender = sender;
        }
    }
}
