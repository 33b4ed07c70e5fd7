// Stand-in for Getui's com.igexin.sdk.message.GTCmdMessage (Getui push SDK, not served): a command result.
// The app's only user overrides onReceiveCommandResult with an empty body and reads nothing of it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
