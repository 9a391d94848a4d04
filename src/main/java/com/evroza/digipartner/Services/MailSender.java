/*
 * Acts as its own Authenticator. The mail Session it builds asks it for the stored user and
 * password when the server requires login. sendMail builds the SMTP properties, creates the
 * session and message, and sends. It blocks until the server accepts or refuses, and every failure
 * propagates to the caller.
 */
package com.evroza.digipartner.Services;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail over SMTP, on the calling thread. The server is the system properties
 * "digipartner.smtp.host" and "digipartner.smtp.port" when set, else smtp.{the user's mail
 * domain} on port 587.
 */
public class MailSender extends Authenticator {
    private String user;
    private String password;

    public MailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    public void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("digipartner.smtp.host", "smtp." + user.substring(user.indexOf('@') + 1)));
        props.put("mail.smtp.port", System.getProperty("digipartner.smtp.port", "587"));
        // With auth on, the session calls getPasswordAuthentication, and STARTTLS upgrades the
        // connection before the credentials are sent.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(props, this));
        message.setSender(new InternetAddress(sender));
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject);
        message.setText(body);
        // recipients may list several addresses separated by commas. A malformed one makes parse
        // throw before anything is sent.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        // The static send connects, sends and closes in one call. It throws MessagingException if
        // the server refuses.
        Transport.send(message);
    }
}
