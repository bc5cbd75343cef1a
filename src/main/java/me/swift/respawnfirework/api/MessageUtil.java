package me.swift.respawnfirework.api;

import lombok.NonNull;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Colour codes and centring for chat lines and menu titles. Centring pads the raw text with
 * leading spaces from the width of each character in the game's default font, so the same text
 * is always padded the same way and a padded title can be recognised again by recomputing it.
 */
public class MessageUtil {

    // The centre of the chat box and of a chest window's title row, in font pixels.
    private static final int CHAT_CENTER = 154;
    private static final int TITLE_CENTER = 80;
    private static final int SPACE_WIDTH = 4;

    /**
     * Translates '&' colour and format codes into the section sign the game reads.
     */
    public static String color(@NonNull String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Returns the raw title with the leading spaces that centre it in a chest window.
     */
    public static String centerTitle(@NonNull String title) {
        return padding(title, TITLE_CENTER) + title;
    }

    /**
     * Sends the line coloured and centred in the player's chat box.
     */
    public static void sendCenteredMessage(@NonNull Player player, @NonNull String message) {
        player.sendMessage(color(padding(message, CHAT_CENTER) + message));
    }

    /**
     * Makes each space-separated word's first letter upper case and the rest lower case.
     */
    public static String capitalizeFully(@NonNull String text) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            sb.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
            startOfWord = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    private static String padding(String text, int center) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c == '&' || c == ChatColor.COLOR_CHAR) && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                if (code == 'l') {
                    bold = true;
                } else if ("0123456789abcdefr".indexOf(code) > -1) {
                    bold = false;
                }
                continue;
            }
            width += charWidth(c) + (bold && c != ' ' ? 1 : 0) + 1;
        }
        int spaces = (center - width / 2) / SPACE_WIDTH;
        return spaces > 0 ? " ".repeat(spaces) : "";
    }

    private static int charWidth(char c) {
        if ("i!,.:;|'".indexOf(c) > -1) return 1;
        if ("l`".indexOf(c) > -1) return 2;
        if ("It[] ".indexOf(c) > -1) return 3;
        if ("fk<>\"()*{}".indexOf(c) > -1) return 4;
        if ("@~".indexOf(c) > -1) return 6;
        return 5;
    }
}
