/*
 * Handles clicks in the plugin's four firework menus: a main menu, a main color menu, a fade color
 * menu and a type menu. Each menu is recognized only by its view title, compared in a plain form
 * and a MessageUtil.centerTitle form, both passed through MessageUtil.color. onMenuClick cancels
 * every click while one of these views is open, so no item can be taken or moved.
 * onInventoryChange reads the clicked top-inventory slot, checks permissions and the clicked
 * item's material against config, then stores the choice through PlayerDataHandler and opens a
 * menu through FireworkMenu. Chat messages are built once when the listener is constructed, while
 * slots, materials and sounds are read from getMainConfig() again on every click.
 */
package me.swift.respawnfireworks.menu;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.api.MessageUtil;
import me.swift.respawnfireworks.libs.xseries.XMaterial;
import me.swift.respawnfireworks.libs.xseries.XSound;
import me.swift.respawnfireworks.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryHandler implements Listener {
    /**
     * This reads the static RespawnFireworksPlugin.plugin while the object is being built, so that
     * field must already be set before this listener is created. Every field initializer below
     * dereferences it through getMainConfig(), so a null here makes the constructor throw a
     * NullPointerException before the listener can be registered.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * Java runs field initializers in declaration order, so this value is fetched before any
     * message field that uses it. Each message below substitutes it for %prefix%. If
     * Messages.prefix is missing, the default tag string is used. The & codes in the prefix stay
     * unconverted here and are converted together with the rest of a message when
     * MessageUtil.color runs at send time.
     */
    private String prefix = plugin.getMainConfig().getString("Messages.prefix", "&7[&aRespawn&dFireworks&7]");

    /**
     * Sent after a click on the item configured as trail-off-item, which is the branch that turns
     * the trail option on. replaceAll reads its second argument as a regex replacement string, so
     * a backslash or dollar sign in the configured prefix is interpreted rather than copied
     * literally. The same holds for every message field below that substitutes the prefix this
     * way.
     */
    private String enabledTrail = plugin.getMainConfig().getString("Messages.trail-enabled", "%prefix% &aYou've enabled the trail option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent after a click on the trail-on-item material, which stores the trail option as false.
     * Like the other message fields, this text is fixed when the listener is constructed. Changing
     * Messages.trail-disabled later has no effect on this listener unless a new InventoryHandler
     * instance is built and registered.
     */
    private String disabledTrail = plugin.getMainConfig().getString("Messages.trail-disabled", "%prefix% &cYou've disabled the trail option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Paired with the flicker-off-item material: a click on that item stores flicker as true and
     * sends this text. Only %prefix% is substituted, so any other %...% token in the configured
     * text reaches the player unchanged.
     */
    private String enabledFlicker = plugin.getMainConfig().getString("Messages.flicker-enabled", "%prefix% &aYou've enabled the flicker option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when the flicker-on-item material is clicked and flicker is stored as false. The main
     * menu is then opened again for the player.
     */
    private String disabledFlicker = plugin.getMainConfig().getString("Messages.flicker-disabled", "%prefix% &cYou've disabled the flicker option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Used in the main menu when the player passes none of the three main-color access checks:
     * plugin.hasAnyMainPermission, respawnfireworks.change.main.* and respawnfireworks.change.*.
     * Unlike the per-color messages, it has no color placeholder because no color has been chosen
     * yet at that point.
     */
    private String cannotSelectMainColor = plugin.getMainConfig().getString("Messages.cannot-select-main-color", "%prefix% &cYou can't change your main color!")
            .replaceAll("%prefix%", prefix);

    /**
     * The fade counterpart of cannotSelectMainColor. It is sent from the main menu's fade slot
     * when hasAnyFadePermission and both wildcard nodes all fail, together with the fade color
     * item's fail sound.
     */
    private String cannotSelectFadeColor = plugin.getMainConfig().getString("Messages.cannot-select-fade-color", "%prefix% &cYou can't change your fade color!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent from the main menu's type slot when hasAnyTypePermission,
     * respawnfireworks.change.type.* and respawnfireworks.change.* are all absent. The player
     * stays in the main menu and the type menu is not opened.
     */
    private String cannotSelectType = plugin.getMainConfig().getString("Messages.cannot-select-type", "%prefix% &cYou can't change your type!")
            .replaceAll("%prefix%", prefix);

    /**
     * Used inside the main color menu when the player lacks every node for the clicked color.
     * %main-color% is replaced at send time with a display name such as "Light Blue". The default
     * text has no %main-color% token, so with default config that replace changes nothing and the
     * message stays generic.
     */
    private String noPermissionToChangeMainColor = plugin.getMainConfig().getString("Messages.no-permission-to-change-main-color", "%prefix% &cYou can't change your main color to this!")
            .replaceAll("%prefix%", prefix);

    /**
     * The fade menu's counterpart of noPermissionToChangeMainColor. Its placeholder is
     * %fade-color%, filled with the same display names, for example "Gray" for the gray slot. As
     * with the main variant, the default text has no such token to fill.
     */
    private String noPermissionToChangeFadeColor = plugin.getMainConfig().getString("Messages.no-permission-to-change-fade-color", "%prefix% &cYou can't change your fade color to this!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent from the type menu when the per-type node and both wildcards are missing. %type% is
     * filled at send time with "Ball", "Ball Large", "Burst", "Creeper" or "Star", depending on
     * which slot was clicked.
     */
    private String noPermissionToChangeType = plugin.getMainConfig().getString("Messages.no-permission-to-change-type", "%prefix% &cYou can't change your type to this!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent from the main menu's flicker slot when neither respawnfireworks.change.flicker nor
     * respawnfireworks.change.* is held. The same message serves both the on and the off item,
     * because the permission is checked before the material is.
     */
    private String noPermissionToChangeFlicker = plugin.getMainConfig().getString("Messages.no-permission-to-change-flicker", "%prefix% &cYou can't change your flicker option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Trail counterpart of the flicker message above. It is checked against
     * respawnfireworks.change.trail and the global node only. No plugin-level hasAny... helper is
     * consulted for trail, unlike the color and type buttons.
     */
    private String noPermissionToChangeTrail = plugin.getMainConfig().getString("Messages.no-permission-to-change-trail", "%prefix% &cYou can't change your trail option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Confirmation after a main color is stored. %prefix% was filled at construction, and
     * %main-color% is filled with String.replace, which substitutes literally. For example, with
     * defaults, choosing red gives "&7[&aRespawn&dFireworks&7] &aYou've set your main color to
     * &6Red&a!" before MessageUtil.color converts the codes.
     */
    private String setMainColor = plugin.getMainConfig().getString("Messages.set-main-color", "%prefix% &aYou've set your main color to &6%main-color%&a!")
            .replaceAll("%prefix%", prefix);

    /**
     * Fade counterpart of setMainColor, with the %fade-color% token. It is sent only after
     * setFireworkFadeColor has been called, and before the fade color menu is reopened.
     */
    private String setFadeColor = plugin.getMainConfig().getString("Messages.set-fade-color", "%prefix% &aYou've set your fade color to &6%fade-color%&a!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent after setFireworkType stores a new FireworkEffect.Type. The %type% token gets the
     * display name, for example "Ball Large" for BALL_LARGE, not the enum constant name.
     */
    private String setType = plugin.getMainConfig().getString("Messages.set-type", "%prefix% &aYou've set your type to &6%type%&a!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when the clicked color equals the stored main color. In that case nothing is written
     * and the menu is not reopened, so the player stays in the current view.
     */
    private String sameMainColor = plugin.getMainConfig().getString("Messages.already-set-as-main-color", "%prefix% &cYour main color is already set as &6%main-color%&c!")
            .replaceAll("%prefix%", prefix);

    /**
     * Same-value message for the fade color menu. It is selected by comparing
     * getFireworkFadeColor() with the clicked slot's DyeColor, using ==, which is correct for enum
     * constants.
     */
    private String sameFadeColor = plugin.getMainConfig().getString("Messages.already-set-as-fade-color", "%prefix% &cYour fade color is already set as &6%fade-color%&c!")
            .replaceAll("%prefix%", prefix);

    /**
     * Same-value message for the type menu. getFireworkType() is compared by identity with the
     * FireworkEffect.Type constant for the clicked slot.
     */
    private String sameType = plugin.getMainConfig().getString("Messages.already-set-as-type", "%prefix% &cYour type is already set as &6%type%&c!")
            .replaceAll("%prefix%", prefix);

    /**
     * Title that identifies the main menu. The default is already run through MessageUtil.color,
     * and both handlers color it again when comparing. A configured value is raw text that is
     * colored only at comparison time. Each title is matched in two forms, as stored and after
     * MessageUtil.centerTitle, so a view titled in either form is recognized.
     */
    private String fireworkMainMenu = plugin.getMainConfig().getString("Main-Menu.title", MessageUtil.color("&2&lFireworks"));

    /**
     * Type menu title. It is tested last in onInventoryChange's title chain, so it is never
     * reached when its text equals any of the other three titles.
     */
    private String fireworkTypeMenu = plugin.getMainConfig().getString("Type-Menu.title", MessageUtil.color("&4&lTypes"));

    /**
     * If this title equals another menu's title, onInventoryChange treats the view as whichever
     * menu its if-else chain tests first. The order is main menu, then main color, then fade
     * color, then type. For example, if this title and the fade title are the same, a fade menu
     * view is dispatched with the main color slot layout.
     */
    private String fireworkMainColorMenu = plugin.getMainConfig().getString("Main-Color-Menu.title", MessageUtil.color("&1&lMain Colors"));

    /**
     * Fade color menu title. It is matched third in onInventoryChange and plays no part in
     * onMenuClick beyond being one of the eight strings that cause a cancel.
     */
    private String fireworkFadeColorMenu = plugin.getMainConfig().getString("Fade-Color-Menu.title", MessageUtil.color("&5&lFade Colors"));

    /**
     * Cancels every click made while one of the four menu views is open. This covers clicks in the
     * top menu and in the player's own inventory below it, because only the view title is checked
     * and not which inventory was clicked. Each click recomputes up to eight colored strings and
     * compares them, and it stops at the first match.
     */
    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // The action is read only to select a case in the switch below; cancellation does not
        // depend on it.
        InventoryAction action = e.getAction();
        InventoryView view = e.getView();

        // Eight comparisons: four titles, each with and without centerTitle, all colored.
        // String.equals is exact and case-sensitive, so a view whose title differs by a single
        // color code or space is not matched, and its clicks are left alone by both handlers.
        if (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainMenu)))
                || view.getTitle().equals(MessageUtil.color(fireworkMainMenu))
                || view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkTypeMenu)))
                || view.getTitle().equals(MessageUtil.color(fireworkTypeMenu))
                || view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainColorMenu)))
                || view.getTitle().equals(MessageUtil.color(fireworkMainColorMenu))
                || view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkFadeColorMenu)))
                || view.getTitle().equals(MessageUtil.color(fireworkFadeColorMenu))) {

            // Cancelling and denying here, before the switch, already blocks the click for every
            // action. This is what keeps menu icons from being picked up, shift-moved or swapped
            // into the hotbar.
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            // Every case, including default, sets the same cancel and DENY again. The outcome is
            // therefore the same whichever InventoryAction occurred, and a new action type added
            // by the server still falls into default and is blocked.
            switch (action) {
                // Shift-click, which moves a whole stack between the top menu and the player's
                // inventory.
                case MOVE_TO_OTHER_INVENTORY:
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    break;
                // Number-key press where the hotbar item cannot go straight into the clicked slot,
                // so the server moves it elsewhere and re-adds the clicked item.
                case HOTBAR_MOVE_AND_READD:
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    break;
                // Number-key press that swaps the clicked slot with a hotbar slot.
                case HOTBAR_SWAP:
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    break;
                // All other actions, such as plain pickups, drops and double-click collects, are
                // blocked the same way.
                default:
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    break;
            }
        }
    }

    /**
     * Dispatches a click on a menu item. It acts only on clicks by a Player in the top inventory
     * of a recognized menu. The branch taken depends, in order, on the view title, the raw slot,
     * the permission checks and whether the clicked item's material matches the configured
     * material for that slot. Successful branches play a sound, may store data, send a message and
     * open a menu, then return. Paths that reach the end of a menu block cancel the event and
     * resend the inventory.
     */
    @EventHandler
    public void onInventoryChange(InventoryClickEvent e) {
        // Other HumanEntity clickers are skipped, and the Player cast below relies on this check.
        if (e.getWhoClicked() instanceof Player) {
            final @NonNull Player player = (Player) e.getWhoClicked();
            // A null current item returns before any config is read, so no sound or message
            // follows such a click.
            if (e.getCurrentItem() == null) return;
            // The clicked stack is reduced to its XMaterial and rebuilt as a fresh ItemStack. Only
            // the type of that stack is compared later, so the clicked item's name, lore and
            // amount do not affect matching. If parseItem yields null, the item != null checks in
            // each menu block make the click a no-op.
            final @NonNull ItemStack item = XMaterial.matchXMaterial(e.getCurrentItem()).parseItem();
            // getClickedInventory is null for clicks outside the window. That case returns at the
            // first check inside the try.
            final @NonNull Inventory clicked = e.getClickedInventory();
            final @NonNull InventoryView view = e.getView();

            // Raw slots number the top inventory from 0, so for a top-inventory click this equals
            // the index used in the config's slot keys. Clicks in the player inventory have larger
            // raw numbers, but they are excluded below before any slot comparison.
            final int slot = e.getRawSlot();

            // The whole dispatch runs inside this try. An exception from config access, material
            // matching, PlayerDataHandler or FireworkMenu is logged by the catch at the end and
            // does not propagate to the event caller.
            try {
                if (clicked == null) return;
                // Only the top inventory is the menu. Clicks in the player's own inventory below
                // it do nothing here, although onMenuClick still cancels them.
                if (clicked.equals(view.getTopInventory())) {
                    // Main menu branch. It is tested first, so its title takes precedence over the
                    // other three if they are equal.
                    if (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainMenu)))
                            || view.getTitle().equals(MessageUtil.color(fireworkMainMenu))) {
                        // A null item, from a material this server cannot produce, skips the whole
                        // block, including the cancel and updateInventory at its end.
                        if (item != null) {
                            // Main menu materials and slots are read from config on every click
                            // through getMainConfig(). The material strings are names passed to
                            // XMaterial.matchXMaterial, and each slot is compared with the clicked
                            // raw slot in the dispatch below. Defaults: close at 26, main color at
                            // 11, fade at 12, type at 13, trail at 14 and flicker at 15.
                            String backButtonItem = plugin.getMainConfig().getString("Main-Menu.close-menu-item.material", "DARK_OAK_DOOR");
                            int backButtonSlot = plugin.getMainConfig().getInt("Main-Menu.close-menu-item.slot", 26);
                            String mainColorItem = plugin.getMainConfig().getString("Main-Menu.main-color-item.material", "DIAMOND");
                            int mainColorSlot = plugin.getMainConfig().getInt("Main-Menu.main-color-item.slot", 11);
                            String fadeColorItem = plugin.getMainConfig().getString("Main-Menu.fade-color-item.material", "GLOWSTONE_DUST");
                            int fadeColorSlot = plugin.getMainConfig().getInt("Main-Menu.fade-color-item.slot", 12);
                            String typeItem = plugin.getMainConfig().getString("Main-Menu.type-item.material", "ENDER_EYE");
                            int typeSlot = plugin.getMainConfig().getInt("Main-Menu.type-item.slot", 13);
                            String trailOnItem = plugin.getMainConfig().getString("Main-Menu.trail-on-item.material", "EMERALD_BLOCK");
                            // The trail-on and trail-off items share default slot 14. The dispatch
                            // joins the two slots with OR, and which direction applies is decided
                            // by the clicked item's material, not by the slot.
                            int trailOnSlot = plugin.getMainConfig().getInt("Main-Menu.trail-on-item.slot", 14);
                            String trailOffItem = plugin.getMainConfig().getString("Main-Menu.trail-off-item.material", "REDSTONE_BLOCK");
                            int trailOffSlot = plugin.getMainConfig().getInt("Main-Menu.trail-off-item.slot", 14);
                            String flickerOnItem = plugin.getMainConfig().getString("Main-Menu.flicker-on-item.material", "EMERALD_BLOCK");
                            // The flicker items also share a default slot, 15. Configuring them on
                            // different slots still works, because either slot reaches the same
                            // flicker branch, which then matches by material.
                            int flickerOnSlot = plugin.getMainConfig().getInt("Main-Menu.flicker-on-item.slot", 15);
                            String flickerOffItem = plugin.getMainConfig().getString("Main-Menu.flicker-off-item.material", "REDSTONE_BLOCK");
                            int flickerOffSlot = plugin.getMainConfig().getInt("Main-Menu.flicker-off-item.slot", 15);

                            // Each sound is resolved by name through XSound.matchXSound. If the
                            // configured name matches nothing, the Optional is empty and
                            // UI_BUTTON_CLICK is used. The config string is fetched and matched
                            // twice, once for isPresent and once for get. For example,
                            // click-sound: NOT_A_SOUND gives an empty Optional, so the default
                            // button click plays.
                            Sound backButtonSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.close-menu-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.close-menu-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Played for a click on a top-inventory slot that matches none of the
                            // configured button slots, whatever item that slot holds.
                            Sound borderSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // All of the main menu's sounds are resolved before the slot is known,
                            // even though one click uses at most one of them.
                            Sound mainColorSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.main-color-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.main-color-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeColorSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.fade-color-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.fade-color-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.type-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.type-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound trailOffSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-off-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-off-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound trailOnSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-on-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-on-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound flickerOffSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-off-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-off-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound flickerOnSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-on-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-on-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Fail sounds play when a permission check fails. The three menu
                            // buttons each keep their own fail-sound key under their item section.
                            Sound mainColorFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.main-color-item.fail-sound", "UI_BUTTON_CLICK")).isPresent()  ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.main-color-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeColorFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.fade-color-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.fade-color-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.type-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.type-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // The trail and flicker fail sounds sit directly under Main-Menu, as
                            // trail-fail-sound and flicker-fail-sound, not under an item section.
                            // One key serves both the on item and the off item of each toggle.
                            Sound trailFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.trail-fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound flickerFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Menu.flicker-fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Branches are tested in this order and the first slot match wins. If
                            // config gives two buttons the same slot, the later ones never run.
                            // For example, with type-item.slot set to 11, slot 11 always takes
                            // this main color branch and the type menu cannot be opened from the
                            // main menu.
                            if (slot == mainColorSlot) {
                                // Any one of three checks grants access: the plugin's
                                // hasAnyMainPermission result, the main wildcard node or the
                                // global change wildcard. A player who fails all three gets the
                                // fail sound and message whatever item is in the slot.
                                if (plugin.hasAnyMainPermission(player)
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    // Opening the submenu also requires the clicked item to have
                                    // the configured material. With permission but a different
                                    // material, no branch returns here, and execution continues to
                                    // the cancel and updateInventory after the chain.
                                    if (XMaterial.matchXMaterial(mainColorItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainColorItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), mainColorSound, 1f, 1f);
                                        // Opening another inventory replaces the current view. The
                                        // return ends handling, so the trailing cancel and
                                        // updateInventory do not run for this click.
                                        new FireworkMenu(player).openMainColorMenu();
                                        return;
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainColorFailSound, 1f, 1f);
                                    player.sendMessage(MessageUtil.color(cannotSelectMainColor));
                                    return;
                                }
                            } else if (slot == fadeColorSlot) {
                                // Fade access mirrors the main color check above, with the
                                // plugin's hasAnyFadePermission in the first position.
                                if (plugin.hasAnyFadePermission(player)
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeColorItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeColorItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), fadeColorSound, 1f, 1f);
                                        // The fade color menu is opened only after the click sound
                                        // has played. The sound is played at the player's
                                        // location, so the player hears it while the view changes.
                                        new FireworkMenu(player).openFadeColorMenu();
                                        return;
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeColorFailSound, 1f, 1f);
                                    player.sendMessage(MessageUtil.color(cannotSelectFadeColor));
                                    return;
                                }
                            } else if (slot == typeSlot) {
                                // The type button uses hasAnyTypePermission and the type wildcard.
                                // Success opens the type menu, handled by the last title branch of
                                // this method.
                                if (plugin.hasAnyTypePermission(player)
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), typeSound, 1f, 1f);
                                        new FireworkMenu(player).openTypeMenu();
                                        return;
                                    }
                                } else {
                                    player.playSound(player.getLocation(), typeFailSound, 1f, 1f);
                                    player.sendMessage(MessageUtil.color(cannotSelectType));
                                    return;
                                }
                            } else if (slot == trailOffSlot || slot == trailOnSlot) {
                                if (player.hasPermission("respawnfireworks.change.trail")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    // The off material is tested first: a click on the item
                                    // configured as trail-off-item stores true and sends
                                    // enabledTrail. With the defaults, a REDSTONE_BLOCK in slot 14
                                    // turns trail on and an EMERALD_BLOCK turns it off. If both
                                    // materials are set the same, this first test always wins and
                                    // the menu can only store true.
                                    if (XMaterial.matchXMaterial(trailOffItem).isPresent() && item.getType() == XMaterial.matchXMaterial(trailOffItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), trailOffSound, 1f, 1f);
                                        // The value is stored before openFireworkMenu, so anything
                                        // that menu reads for this player already sees the new
                                        // trail value.
                                        new PlayerDataHandler(player).setFireworkTrailOption(true);
                                        player.sendMessage(MessageUtil.color(enabledTrail));
                                        // The main menu is opened again instead of staying in the
                                        // current one, which gives FireworkMenu the chance to
                                        // build it from the updated data.
                                        new FireworkMenu(player).openFireworkMenu();
                                        return;
                                    } else if (XMaterial.matchXMaterial(trailOnItem).isPresent() && item.getType() == XMaterial.matchXMaterial(trailOnItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), trailOnSound, 1f, 1f);
                                        new PlayerDataHandler(player).setFireworkTrailOption(false);
                                        player.sendMessage(MessageUtil.color(disabledTrail));
                                        new FireworkMenu(player).openFireworkMenu();
                                        return;
                                    }
                                } else {
                                    // The trail fail sound and message are used whichever trail
                                    // item was clicked, because the permission is checked before
                                    // the material.
                                    player.playSound(player.getLocation(), trailFailSound, 1f, 1f);
                                    player.sendMessage(MessageUtil.color(noPermissionToChangeTrail));
                                    return;
                                }
                            } else if (slot == flickerOffSlot || slot == flickerOnSlot) {
                                if (player.hasPermission("respawnfireworks.change.flicker")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    // With defaults, a REDSTONE_BLOCK in slot 15 stores flicker as
                                    // true and an EMERALD_BLOCK stores it as false.
                                    if (XMaterial.matchXMaterial(flickerOffItem).isPresent() && item.getType() == XMaterial.matchXMaterial(flickerOffItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), flickerOffSound, 1f, 1f);
                                        // The flicker option is written before the message and
                                        // before the main menu is reopened, the same order as in
                                        // the trail branch.
                                        new PlayerDataHandler(player).setFireworkFlickerOption(true);
                                        player.sendMessage(MessageUtil.color(enabledFlicker));
                                        new FireworkMenu(player).openFireworkMenu();
                                        return;
                                    } else if (XMaterial.matchXMaterial(flickerOnItem).isPresent() && item.getType() == XMaterial.matchXMaterial(flickerOnItem).get().parseItem().getType()) {
                                        player.playSound(player.getLocation(), flickerOnSound, 1f, 1f);
                                        new PlayerDataHandler(player).setFireworkFlickerOption(false);
                                        player.sendMessage(MessageUtil.color(disabledFlicker));
                                        new FireworkMenu(player).openFireworkMenu();
                                        return;
                                    }
                                } else {
                                    // Flicker permission failure. The one flicker-fail-sound key
                                    // is shared by both flicker items.
                                    player.playSound(player.getLocation(), flickerFailSound, 1f, 1f);
                                    player.sendMessage(MessageUtil.color(noPermissionToChangeFlicker));
                                    return;
                                }
                            } else if (slot == backButtonSlot) {
                                if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                                    player.playSound(player.getLocation(), backButtonSound, 1f, 1f);
                                    player.closeInventory();
                                    return;
                                }
                            } else {
                                // Any other slot, including decoration slots, plays the border
                                // sound and returns. onMenuClick cancels the click, so the item
                                // stays in place.
                                player.playSound(player.getLocation(), borderSound, 1f, 1f);
                                return;
                            }
                            // Reached only when a matched slot's inner check failed: the player
                            // was permitted but the material did not match, or the close slot held
                            // a different material. The event is cancelled again, and
                            // updateInventory resends the inventory so the client's view agrees
                            // with the server.
                            e.setCancelled(true);
                            player.updateInventory();
                        }

                    } else if (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainColorMenu)))
                            || view.getTitle().equals(MessageUtil.color(fireworkMainColorMenu))) {
                        // Main color menu block. Its structure follows the main menu block: config
                        // is read, sounds are resolved, then a slot chain runs over sixteen dye
                        // slots and a back button.
                        if (item != null) {
                            // The back button defaults to OAK_DOOR in slot 17. In this menu it
                            // returns to the main menu rather than closing the inventory.
                            String backButtonItem = plugin.getMainConfig().getString("Main-Color-Menu.back-button-item.material", "OAK_DOOR");
                            int backButtonSlot = plugin.getMainConfig().getInt("Main-Color-Menu.back-button-item.slot", 17);
                            String mainBlackItem = plugin.getMainConfig().getString("Main-Color-Menu.black-item.material", "BLACK_DYE");
                            // The default layout puts black through light gray in slots 0 to 7 and
                            // lime through yellow in slots 9 to 16, leaving slot 8 unassigned. A
                            // click on slot 8 with any item therefore only plays borderSound.
                            int mainBlackSlot = plugin.getMainConfig().getInt("Main-Color-Menu.black-item.slot", 0);
                            String mainBlueItem = plugin.getMainConfig().getString("Main-Color-Menu.blue-item.material", "BLUE_DYE");
                            int mainBlueSlot = plugin.getMainConfig().getInt("Main-Color-Menu.blue-item.slot", 1);
                            String mainBrownItem = plugin.getMainConfig().getString("Main-Color-Menu.brown-item.material", "BROWN_DYE");
                            int mainBrownSlot = plugin.getMainConfig().getInt("Main-Color-Menu.brown-item.slot", 2);
                            String mainCyanItem = plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.material", "CYAN_DYE");
                            int mainCyanSlot = plugin.getMainConfig().getInt("Main-Color-Menu.cyan-item.slot", 3);
                            String mainGrayItem = plugin.getMainConfig().getString("Main-Color-Menu.gray-item.material", "GRAY_DYE");
                            int mainGraySlot = plugin.getMainConfig().getInt("Main-Color-Menu.gray-item.slot", 4);
                            String mainGreenItem = plugin.getMainConfig().getString("Main-Color-Menu.green-item.material", "GREEN_DYE");
                            int mainGreenSlot = plugin.getMainConfig().getInt("Main-Color-Menu.green-item.slot", 5);
                            // These keys are spelled light_blue and light_gray with underscores,
                            // like the permission nodes checked below. The chat messages show
                            // "Light Blue" and "Light Gray" instead.
                            String mainLightBlueItem = plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
                            int mainLightBlueSlot = plugin.getMainConfig().getInt("Main-Color-Menu.light_blue-item.slot", 6);
                            String mainLightGrayItem = plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
                            int mainLightGraySlot = plugin.getMainConfig().getInt("Main-Color-Menu.light_gray-item.slot", 7);
                            String mainLimeItem = plugin.getMainConfig().getString("Main-Color-Menu.lime-item.material", "LIME_DYE");
                            // Lime starts the second row at slot 9, directly after the gap at slot
                            // 8.
                            int mainLimeSlot = plugin.getMainConfig().getInt("Main-Color-Menu.lime-item.slot", 9);
                            String mainMagentaItem = plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.material", "MAGENTA_DYE");
                            int mainMagentaSlot = plugin.getMainConfig().getInt("Main-Color-Menu.magenta-item.slot", 10);
                            String mainOrangeItem = plugin.getMainConfig().getString("Main-Color-Menu.orange-item.material", "ORANGE_DYE");
                            int mainOrangeSlot = plugin.getMainConfig().getInt("Main-Color-Menu.orange-item.slot", 11);
                            String mainPinkItem = plugin.getMainConfig().getString("Main-Color-Menu.pink-item.material", "PINK_DYE");
                            int mainPinkSlot = plugin.getMainConfig().getInt("Main-Color-Menu.pink-item.slot", 12);
                            String mainPurpleItem = plugin.getMainConfig().getString("Main-Color-Menu.purple-item.material", "PURPLE_DYE");
                            int mainPurpleSlot = plugin.getMainConfig().getInt("Main-Color-Menu.purple-item.slot", 13);
                            String mainRedItem = plugin.getMainConfig().getString("Main-Color-Menu.red-item.material", "RED_DYE");
                            int mainRedSlot = plugin.getMainConfig().getInt("Main-Color-Menu.red-item.slot", 14);
                            String mainWhiteItem = plugin.getMainConfig().getString("Main-Color-Menu.white-item.material", "WHITE_DYE");
                            int mainWhiteSlot = plugin.getMainConfig().getInt("Main-Color-Menu.white-item.slot", 15);
                            String mainYellowItem = plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.material", "YELLOW_DYE");
                            int mainYellowSlot = plugin.getMainConfig().getInt("Main-Color-Menu.yellow-item.slot", 16);

                            // The back and border sounds are read from this menu's own section,
                            // Main-Color-Menu, so they can differ from the main menu's sounds.
                            Sound backButtonSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound borderSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // One click sound per dye, keyed as <color>-item.click-sound. It plays
                            // only when a new color is actually stored.
                            Sound mainBlackSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainBlueSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainBrownSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainCyanSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainGraySound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainGreenSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLightBlueSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLightGraySound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLimeSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainMagentaSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainOrangeSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainPinkSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainPurpleSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainRedSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainWhiteSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainYellowSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // One fail sound per dye. It is used both for a missing permission and
                            // for picking the color that is already stored.
                            Sound mainBlackFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainBlueFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainBrownFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainCyanFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainGrayFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainGreenFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLightBlueFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLightGrayFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainLimeFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainMagentaFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainOrangeFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainPinkFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainPurpleFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainRedFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainWhiteFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound mainYellowFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // The first matching slot wins. For example, if blue-item.slot and
                            // cyan-item.slot are both 3, slot 3 always means blue and cyan can
                            // never be selected.
                            if (slot == mainBlackSlot) {
                                // The checks are the per-color node, then the main-color wildcard,
                                // then the global wildcard. plugin.hasAnyMainPermission is not
                                // consulted here, unlike in the main menu.
                                if (player.hasPermission("respawnfireworks.change.main.black")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    // The item must be the configured dye material. A permitted
                                    // click on another material in this slot drops through to the
                                    // cancel at the end of the block.
                                    if (XMaterial.matchXMaterial(mainBlackItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBlackItem).get().parseItem().getType()) {
                                        // Reads the stored main color. If it already equals BLACK,
                                        // the choice would change nothing, so the fail sound and
                                        // sameMainColor are used and nothing is written.
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.BLACK) {
                                            player.playSound(player.getLocation(), mainBlackFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Black")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainBlackSound, 1f, 1f);
                                            // The read above and this write each build their own
                                            // PlayerDataHandler for the player.
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.BLACK);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Black")));
                                            // The same color menu is opened again after the write,
                                            // so the player can keep choosing without going back
                                            // to the main menu.
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    // The no-permission path plays the same black fail sound used
                                    // for the already-selected case.
                                    player.playSound(player.getLocation(), mainBlackFailSound, 1f, 1f);
                                    // The literal replace fills %main-color% with the display
                                    // name. The default message has no such token, so its text
                                    // comes through unchanged.
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Black");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainBlueSlot) {
                                // Blue maps to slot 1 by default, DyeColor.BLUE and the node
                                // respawnfireworks.change.main.blue. The flow is identical to
                                // black.
                                if (player.hasPermission("respawnfireworks.change.main.blue")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBlueItem).get().parseItem().getType()) {
                                        // Example: stored color RED, click on slot 1 holding
                                        // BLUE_DYE with the main.blue node. The comparison is
                                        // false, so BLUE is stored, setMainColor shows "Blue", and
                                        // the menu reopens.
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.BLUE) {
                                            player.playSound(player.getLocation(), mainBlueFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Blue")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainBlueSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.BLUE);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Blue")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainBlueFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Blue");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainBrownSlot) {
                                // Brown maps to slot 2, DyeColor.BROWN and node change.main.brown.
                                if (player.hasPermission("respawnfireworks.change.main.brown")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainBrownItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBrownItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.BROWN) {
                                            player.playSound(player.getLocation(), mainBrownFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Brown")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainBrownSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.BROWN);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Brown")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainBrownFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Brown");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainCyanSlot) {
                                // Cyan maps to slot 3, DyeColor.CYAN and node change.main.cyan.
                                if (player.hasPermission("respawnfireworks.change.main.cyan")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainCyanItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainCyanItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.CYAN) {
                                            player.playSound(player.getLocation(), mainCyanFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Cyan")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainCyanSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.CYAN);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Cyan")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainCyanFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Cyan");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainGraySlot) {
                                // Gray maps to slot 4 and DyeColor.GRAY. The node is spelled gray,
                                // the same spelling as the config key.
                                if (player.hasPermission("respawnfireworks.change.main.gray")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainGrayItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.GRAY) {
                                            player.playSound(player.getLocation(), mainGrayFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Gray")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainGraySound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.GRAY);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Gray")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainGrayFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Gray");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainGreenSlot) {
                                // Green maps to slot 5, DyeColor.GREEN and node change.main.green.
                                if (player.hasPermission("respawnfireworks.change.main.green")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainGreenItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainGreenItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.GREEN) {
                                            player.playSound(player.getLocation(), mainGreenFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Green")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainGreenSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.GREEN);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Green")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainGreenFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Green");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainLightBlueSlot) {
                                // Light blue maps to slot 6 and DyeColor.LIGHT_BLUE. The node uses
                                // the underscore form light_blue, while the messages use the
                                // spaced name.
                                if (player.hasPermission("respawnfireworks.change.main.light_blue")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainLightBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLightBlueItem).get().parseItem().getType()) {
                                        // Example: a player with only change.main.* and a stored
                                        // LIGHT_BLUE clicks LIGHT_BLUE_DYE in slot 6. The wildcard
                                        // passes, the colors are equal, so only the fail sound and
                                        // "already set as Light Blue" follow.
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.LIGHT_BLUE) {
                                            player.playSound(player.getLocation(), mainLightBlueFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Light Blue")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainLightBlueSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.LIGHT_BLUE);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Light Blue")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainLightBlueFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Light Blue");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainLightGraySlot) {
                                // Light gray maps to slot 7, DyeColor.LIGHT_GRAY and node
                                // change.main.light_gray.
                                if (player.hasPermission("respawnfireworks.change.main.light_gray")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainLightGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLightGrayItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.LIGHT_GRAY) {
                                            player.playSound(player.getLocation(), mainLightGrayFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Light Gray")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainLightGraySound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.LIGHT_GRAY);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Light Gray")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainLightGrayFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Light Gray");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainLimeSlot) {
                                // Lime maps to slot 9, the first slot after the unassigned slot 8.
                                if (player.hasPermission("respawnfireworks.change.main.lime")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainLimeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLimeItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.LIME) {
                                            player.playSound(player.getLocation(), mainLimeFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Lime")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainLimeSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.LIME);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Lime")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainLimeFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Lime");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainMagentaSlot) {
                                // Magenta maps to slot 10, DyeColor.MAGENTA and node
                                // change.main.magenta.
                                if (player.hasPermission("respawnfireworks.change.main.magenta")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainMagentaItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainMagentaItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.MAGENTA) {
                                            player.playSound(player.getLocation(), mainMagentaFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Magenta")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainMagentaSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.MAGENTA);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Magenta")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainMagentaFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Magenta");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainOrangeSlot) {
                                // Orange maps to slot 11. That slot number is only a default for
                                // this menu, and it does not conflict with the main menu's slot
                                // 11, because each block reads its own config section.
                                if (player.hasPermission("respawnfireworks.change.main.orange")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainOrangeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainOrangeItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.ORANGE) {
                                            player.playSound(player.getLocation(), mainOrangeFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Orange")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainOrangeSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.ORANGE);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Orange")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainOrangeFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Orange");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainPinkSlot) {
                                // Pink maps to slot 12, DyeColor.PINK and node change.main.pink.
                                if (player.hasPermission("respawnfireworks.change.main.pink")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainPinkItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainPinkItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.PINK) {
                                            player.playSound(player.getLocation(), mainPinkFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Pink")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainPinkSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.PINK);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Pink")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainPinkFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Pink");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainPurpleSlot) {
                                // Purple maps to slot 13, DyeColor.PURPLE and node
                                // change.main.purple.
                                if (player.hasPermission("respawnfireworks.change.main.purple")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainPurpleItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainPurpleItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.PURPLE) {
                                            player.playSound(player.getLocation(), mainPurpleFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Purple")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainPurpleSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.PURPLE);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Purple")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainPurpleFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Purple");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainRedSlot) {
                                // Red maps to slot 14, DyeColor.RED and node change.main.red.
                                if (player.hasPermission("respawnfireworks.change.main.red")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainRedItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainRedItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.RED) {
                                            player.playSound(player.getLocation(), mainRedFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Red")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainRedSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.RED);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Red")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainRedFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Red");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainWhiteSlot) {
                                // White maps to slot 15, DyeColor.WHITE and node
                                // change.main.white.
                                if (player.hasPermission("respawnfireworks.change.main.white")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainWhiteItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainWhiteItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.WHITE) {
                                            player.playSound(player.getLocation(), mainWhiteFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "White")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainWhiteSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.WHITE);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "White")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainWhiteFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "White");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == mainYellowSlot) {
                                // Yellow maps to slot 16, the last dye before the back button at
                                // 17.
                                if (player.hasPermission("respawnfireworks.change.main.yellow")
                                        || player.hasPermission("respawnfireworks.change.main.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(mainYellowItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainYellowItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkMainColor() == DyeColor.YELLOW) {
                                            player.playSound(player.getLocation(), mainYellowFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameMainColor.replace("%main-color%", "Yellow")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), mainYellowSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.YELLOW);
                                            player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Yellow")));
                                            new FireworkMenu(player).openMainColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), mainYellowFailSound, 1f, 1f);
                                    String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Yellow");
                                    player.sendMessage(MessageUtil.color(newNoPermMainColor));
                                    return;
                                }
                            } else if (slot == backButtonSlot) {
                                // The back button needs no permission. Its material must match, or
                                // the click drops through to the cancel below.
                                if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                                    player.playSound(player.getLocation(), backButtonSound, 1f, 1f);
                                    // Returns to the main firework menu; the stored main color is
                                    // not touched.
                                    new FireworkMenu(player).openFireworkMenu();
                                    return;
                                }
                            } else {
                                // Border slots, including the default unassigned slot 8, only play
                                // a sound. The return skips updateInventory.
                                player.playSound(player.getLocation(), borderSound, 1f, 1f);
                                return;
                            }
                            // Reached after a permitted click whose item was not the configured
                            // dye, or after a back-slot click with another material.
                            e.setCancelled(true);
                            player.updateInventory();
                        }

                    } else if (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkFadeColorMenu)))
                            || view.getTitle().equals(MessageUtil.color(fireworkFadeColorMenu))) {
                        // Fade color menu block. It has the same layout and defaults as the main
                        // color menu, but reads the Fade-Color-Menu section, the fade permission
                        // nodes and the fade getter and setter.
                        if (item != null) {
                            // The back button defaults to OAK_DOOR at slot 17, the same default as
                            // in the main color menu.
                            String backButtonItem = plugin.getMainConfig().getString("Fade-Color-Menu.back-button-item.material", "OAK_DOOR");
                            int backButtonSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.back-button-item.slot", 17);
                            String fadeBlackItem = plugin.getMainConfig().getString("Fade-Color-Menu.black-item.material", "BLACK_DYE");
                            // The fade dye defaults match the main color menu: slots 0 to 7, then
                            // 9 to 16, with slot 8 left to the border branch.
                            int fadeBlackSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.black-item.slot", 0);
                            String fadeBlueItem = plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.material", "BLUE_DYE");
                            int fadeBlueSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.blue-item.slot", 1);
                            String fadeBrownItem = plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.material", "BROWN_DYE");
                            int fadeBrownSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.brown-item.slot", 2);
                            String fadeCyanItem = plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.material", "CYAN_DYE");
                            int fadeCyanSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.cyan-item.slot", 3);
                            String fadeGrayItem = plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.material", "GRAY_DYE");
                            int fadeGraySlot = plugin.getMainConfig().getInt("Fade-Color-Menu.gray-item.slot", 4);
                            String fadeGreenItem = plugin.getMainConfig().getString("Fade-Color-Menu.green-item.material", "GREEN_DYE");
                            int fadeGreenSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.green-item.slot", 5);
                            // light_blue and light_gray keep the underscore spelling, matching the
                            // fade permission nodes.
                            String fadeLightBlueItem = plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
                            int fadeLightBlueSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.light_blue-item.slot", 6);
                            String fadeLightGrayItem = plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
                            int fadeLightGraySlot = plugin.getMainConfig().getInt("Fade-Color-Menu.light_gray-item.slot", 7);
                            String fadeLimeItem = plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.material", "LIME_DYE");
                            int fadeLimeSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.lime-item.slot", 9);
                            String fadeMagentaItem = plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.material", "MAGENTA_DYE");
                            int fadeMagentaSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.magenta-item.slot", 10);
                            String fadeOrangeItem = plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.material", "ORANGE_DYE");
                            int fadeOrangeSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.orange-item.slot", 11);
                            String fadePinkItem = plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.material", "PINK_DYE");
                            int fadePinkSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.pink-item.slot", 12);
                            String fadePurpleItem = plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.material", "PURPLE_DYE");
                            int fadePurpleSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.purple-item.slot", 13);
                            String fadeRedItem = plugin.getMainConfig().getString("Fade-Color-Menu.red-item.material", "RED_DYE");
                            int fadeRedSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.red-item.slot", 14);
                            String fadeWhiteItem = plugin.getMainConfig().getString("Fade-Color-Menu.white-item.material", "WHITE_DYE");
                            int fadeWhiteSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.white-item.slot", 15);
                            String fadeYellowItem = plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.material", "YELLOW_DYE");
                            int fadeYellowSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.yellow-item.slot", 16);

                            // The fade menu's back and border sounds come from its own section and
                            // are independent of the main color menu's keys.
                            Sound backButtonSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound borderSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Click sounds for the fade dyes. Each is played only when a new fade
                            // color is stored.
                            Sound fadeBlackSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeBlueSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeBrownSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeCyanSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeGraySound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeGreenSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLightBlueSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLightGraySound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLimeSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeMagentaSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeOrangeSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadePinkSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadePurpleSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeRedSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeWhiteSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeYellowSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Fade fail sounds serve both a missing permission and re-choosing the
                            // current fade color.
                            Sound fadeBlackFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeBlueFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeBrownFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeCyanFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeGrayFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeGreenFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLightBlueFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLightGrayFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeLimeFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeMagentaFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeOrangeFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadePinkFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadePurpleFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeRedFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeWhiteFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound fadeYellowFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Fade slot chain: the first slot match wins. A slot that matches no
                            // dye and is not the back slot reaches the border branch.
                            if (slot == fadeBlackSlot) {
                                // The checks are the per-color fade node, then fade.*, then
                                // change.*. plugin.hasAnyFadePermission is used only by the main
                                // menu.
                                if (player.hasPermission("respawnfireworks.change.fade.black")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    // The clicked item must be the configured material. A
                                    // permitted click with another item ends in the cancel after
                                    // the chain.
                                    if (XMaterial.matchXMaterial(fadeBlackItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBlackItem).get().parseItem().getType()) {
                                        // Compares with the stored fade color, not the main color.
                                        // A player can have the same color as both main and fade
                                        // without triggering this case.
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.BLACK) {
                                            player.playSound(player.getLocation(), fadeBlackFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Black")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeBlackSound, 1f, 1f);
                                            // Stores the fade color before the message is sent and
                                            // before the fade menu is reopened.
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.BLACK);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Black")));
                                            // The fade color menu is opened again so further
                                            // choices can follow.
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    // Missing permission plays the black fade fail sound, and the
                                    // no-permission message follows.
                                    player.playSound(player.getLocation(), fadeBlackFailSound, 1f, 1f);
                                    // The literal replace fills %fade-color% if the configured
                                    // message contains it. The default message does not.
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Black");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeBlueSlot) {
                                // Blue maps to fade slot 1 and node change.fade.blue.
                                if (player.hasPermission("respawnfireworks.change.fade.blue")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBlueItem).get().parseItem().getType()) {
                                        // Example: stored fade WHITE, click on slot 1 holding
                                        // BLUE_DYE with fade.* held. BLUE is stored and "Blue" is
                                        // reported.
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.BLUE) {
                                            player.playSound(player.getLocation(), fadeBlueFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Blue")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeBlueSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.BLUE);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Blue")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeBlueFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Blue");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeBrownSlot) {
                                // Brown maps to fade slot 2 and node change.fade.brown.
                                if (player.hasPermission("respawnfireworks.change.fade.brown")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeBrownItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBrownItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.BROWN) {
                                            player.playSound(player.getLocation(), fadeBrownFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Brown")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeBrownSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.BROWN);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Brown")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeBrownFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Brown");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeCyanSlot) {
                                // Cyan maps to fade slot 3 and node change.fade.cyan.
                                if (player.hasPermission("respawnfireworks.change.fade.cyan")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeCyanItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeCyanItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.CYAN) {
                                            player.playSound(player.getLocation(), fadeCyanFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Cyan")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeCyanSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.CYAN);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Cyan")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeCyanFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Cyan");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeGraySlot) {
                                // Gray maps to fade slot 4 and node change.fade.gray.
                                if (player.hasPermission("respawnfireworks.change.fade.gray")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeGrayItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.GRAY) {
                                            player.playSound(player.getLocation(), fadeGrayFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Gray")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeGraySound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.GRAY);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Gray")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeGrayFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Gray");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeGreenSlot) {
                                // Green maps to fade slot 5 and node change.fade.green.
                                if (player.hasPermission("respawnfireworks.change.fade.green")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeGreenItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeGreenItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.GREEN) {
                                            player.playSound(player.getLocation(), fadeGreenFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Green")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeGreenSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.GREEN);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Green")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeGreenFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Green");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeLightBlueSlot) {
                                // Light blue maps to fade slot 6 and node change.fade.light_blue;
                                // the messages show "Light Blue".
                                if (player.hasPermission("respawnfireworks.change.fade.light_blue")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeLightBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLightBlueItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.LIGHT_BLUE) {
                                            player.playSound(player.getLocation(), fadeLightBlueFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Light Blue")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeLightBlueSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.LIGHT_BLUE);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Light Blue")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeLightBlueFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Light Blue");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeLightGraySlot) {
                                // Light gray maps to fade slot 7 and node change.fade.light_gray.
                                if (player.hasPermission("respawnfireworks.change.fade.light_gray")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeLightGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLightGrayItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.LIGHT_GRAY) {
                                            player.playSound(player.getLocation(), fadeLightGrayFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Light Gray")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeLightGraySound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.LIGHT_GRAY);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Light Gray")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeLightGrayFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Light Gray");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeLimeSlot) {
                                // Lime maps to fade slot 9, after the unassigned slot 8.
                                if (player.hasPermission("respawnfireworks.change.fade.lime")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeLimeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLimeItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.LIME) {
                                            player.playSound(player.getLocation(), fadeLimeFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Lime")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeLimeSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.LIME);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Lime")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeLimeFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Lime");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeMagentaSlot) {
                                // Magenta maps to fade slot 10 and node change.fade.magenta.
                                if (player.hasPermission("respawnfireworks.change.fade.magenta")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeMagentaItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeMagentaItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.MAGENTA) {
                                            player.playSound(player.getLocation(), fadeMagentaFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Magenta")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeMagentaSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.MAGENTA);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Magenta")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeMagentaFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Magenta");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeOrangeSlot) {
                                // Orange maps to fade slot 11 and node change.fade.orange.
                                if (player.hasPermission("respawnfireworks.change.fade.orange")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeOrangeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeOrangeItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.ORANGE) {
                                            player.playSound(player.getLocation(), fadeOrangeFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Orange")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeOrangeSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.ORANGE);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Orange")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else  {
                                    player.playSound(player.getLocation(), fadeOrangeFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Orange");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadePinkSlot) {
                                // Pink maps to fade slot 12 and node change.fade.pink.
                                if (player.hasPermission("respawnfireworks.change.fade.pink")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadePinkItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadePinkItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.PINK) {
                                            player.playSound(player.getLocation(), fadePinkFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Pink")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadePinkSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.PINK);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Pink")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadePinkFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Pink");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadePurpleSlot) {
                                // Purple maps to fade slot 13 and node change.fade.purple.
                                if (player.hasPermission("respawnfireworks.change.fade.purple")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadePurpleItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadePurpleItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.PURPLE) {
                                            player.playSound(player.getLocation(), fadePurpleFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Purple")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadePurpleSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.PURPLE);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Purple")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadePurpleFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Purple");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeRedSlot) {
                                // Red maps to fade slot 14 and node change.fade.red.
                                if (player.hasPermission("respawnfireworks.change.fade.red")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeRedItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeRedItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.RED) {
                                            player.playSound(player.getLocation(), fadeRedFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Red")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeRedSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.RED);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Red")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeRedFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Red");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeWhiteSlot) {
                                // White maps to fade slot 15 and node change.fade.white.
                                if (player.hasPermission("respawnfireworks.change.fade.white")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeWhiteItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeWhiteItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.WHITE) {
                                            player.playSound(player.getLocation(), fadeWhiteFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "White")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeWhiteSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.WHITE);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "White")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeWhiteFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "White");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == fadeYellowSlot) {
                                // Yellow maps to fade slot 16, the last dye before the back
                                // button.
                                if (player.hasPermission("respawnfireworks.change.fade.yellow")
                                        || player.hasPermission("respawnfireworks.change.fade.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(fadeYellowItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeYellowItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkFadeColor() == DyeColor.YELLOW) {
                                            player.playSound(player.getLocation(), fadeYellowFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameFadeColor.replace("%fade-color%", "Yellow")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), fadeYellowSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.YELLOW);
                                            player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Yellow")));
                                            new FireworkMenu(player).openFadeColorMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), fadeYellowFailSound, 1f, 1f);
                                    String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Yellow");
                                    player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                                    return;
                                }
                            } else if (slot == backButtonSlot) {
                                // The back button in the fade menu also returns to the main menu,
                                // and it needs no permission.
                                if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                                    player.playSound(player.getLocation(), backButtonSound, 1f, 1f);
                                    new FireworkMenu(player).openFireworkMenu();
                                    return;
                                }
                            } else {
                                // Unassigned fade slots play the border sound and stop here.
                                player.playSound(player.getLocation(), borderSound, 1f, 1f);
                                return;
                            }
                            // Reached only after a matched slot whose material check failed. The
                            // event is cancelled and the client's inventory is resent.
                            e.setCancelled(true);
                            player.updateInventory();
                        }

                    } else if (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkTypeMenu)))
                            || view.getTitle().equals(MessageUtil.color(fireworkTypeMenu))) {
                        // Type menu block: five FireworkEffect.Type buttons and a back button.
                        if (item != null) {
                            String backButtonItem = plugin.getMainConfig().getString("Type-Menu.back-button-item.material", "OAK_DOOR");
                            // The back button defaults to slot 8, the last slot of the first row,
                            // while the types use slots 0 to 4. Slots 5 to 7 go to the border
                            // branch.
                            int backButtonSlot = plugin.getMainConfig().getInt("Type-Menu.back-button-item.slot", 8);
                            // Default materials: FIREWORK_STAR for BALL, FIRE_CHARGE for
                            // BALL_LARGE, FEATHER for BURST, CREEPER_HEAD for CREEPER and
                            // GOLD_NUGGET for STAR.
                            String typeBallItem = plugin.getMainConfig().getString("Type-Menu.ball-item.material", "FIREWORK_STAR");
                            int typeBallSlot = plugin.getMainConfig().getInt("Type-Menu.ball-item.slot", 0);
                            // The config key and the permission node both use the spelling
                            // ball_large, while messages show "Ball Large".
                            String typeLargeBallItem = plugin.getMainConfig().getString("Type-Menu.ball_large-item.material", "FIRE_CHARGE");
                            int typeLargeBallSlot = plugin.getMainConfig().getInt("Type-Menu.ball_large-item.slot", 1);
                            String typeBurstItem = plugin.getMainConfig().getString("Type-Menu.burst-item.material", "FEATHER");
                            int typeBurstSlot = plugin.getMainConfig().getInt("Type-Menu.burst-item.slot", 2);
                            String typeCreeperItem = plugin.getMainConfig().getString("Type-Menu.creeper-item.material", "CREEPER_HEAD");
                            int typeCreeperSlot = plugin.getMainConfig().getInt("Type-Menu.creeper-item.slot", 3);
                            String typeStarItem = plugin.getMainConfig().getString("Type-Menu.star-item.material", "GOLD_NUGGET");
                            int typeStarSlot = plugin.getMainConfig().getInt("Type-Menu.star-item.slot", 4);

                            // Type menu sounds follow the same lookup and UI_BUTTON_CLICK fallback
                            // as the other menus, read from the Type-Menu section.
                            Sound backButtonSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound borderSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // One click sound per type. It plays only when a new type is stored.
                            Sound typeBallSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeLargeBallSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball_large-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball_large-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeBurstSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.burst-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.burst-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeCreeperSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.creeper-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.creeper-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeStarSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.star-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.star-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // One fail sound per type. It is shared by the missing-permission and
                            // already-selected cases.
                            Sound typeBallFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeLargeBallFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball_large-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.ball_large-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeBurstFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.burst-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.burst-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeCreeperFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.creeper-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.creeper-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            Sound typeStarFailSound = (XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.star-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ?
                                    XSound.matchXSound(plugin.getMainConfig().getString("Type-Menu.star-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() :
                                    XSound.UI_BUTTON_CLICK.parseSound());

                            // Type slot chain. With defaults, a click on slot 0 holding a
                            // FIREWORK_STAR, by a permitted player whose stored type is not BALL,
                            // stores BALL.
                            if (slot == typeBallSlot) {
                                // The checks are the per-type node, then type.*, then change.*.
                                // hasAnyTypePermission is used only in the main menu.
                                if (player.hasPermission("respawnfireworks.change.type.ball")
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeBallItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeBallItem).get().parseItem().getType()) {
                                        // getFireworkType() is compared with BALL. If they are
                                        // equal, nothing is written and the type menu is not
                                        // reopened.
                                        if (new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BALL) {
                                            player.playSound(player.getLocation(), typeBallFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Ball")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), typeBallSound, 1f, 1f);
                                            // The new type is stored before the message, and the
                                            // type menu is then opened again.
                                            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BALL);
                                            player.sendMessage(MessageUtil.color(setType.replace("%type%", "Ball")));
                                            new FireworkMenu(player).openTypeMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    // Missing permission sends noPermissionToChangeType with
                                    // %type% filled as "Ball" when the token exists.
                                    player.playSound(player.getLocation(), typeBallFailSound, 1f, 1f);
                                    String newNoPermType = noPermissionToChangeType.replace("%type%", "Ball");
                                    player.sendMessage(MessageUtil.color(newNoPermType));
                                    return;
                                }
                            } else if (slot == typeLargeBallSlot) {
                                // Large ball uses the node change.type.ball_large and the display
                                // name "Ball Large".
                                if (player.hasPermission("respawnfireworks.change.type.ball_large")
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeLargeBallItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeLargeBallItem).get().parseItem().getType()) {
                                        // Already-selected check for BALL_LARGE. It prevents a
                                        // repeat write and sends sameType with "Ball Large".
                                        if (new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BALL_LARGE) {
                                            player.playSound(player.getLocation(), typeLargeBallFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Ball Large")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), typeLargeBallSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BALL_LARGE);
                                            player.sendMessage(MessageUtil.color(setType.replace("%type%", "Ball Large")));
                                            new FireworkMenu(player).openTypeMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), typeLargeBallFailSound, 1f, 1f);
                                    String newNoPermType = noPermissionToChangeType.replace("%type%", "Ball Large");
                                    player.sendMessage(MessageUtil.color(newNoPermType));
                                    return;
                                }
                            } else if (slot == typeBurstSlot) {
                                // Burst maps to slot 2, FireworkEffect.Type.BURST and node
                                // change.type.burst.
                                if (player.hasPermission("respawnfireworks.change.type.burst")
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeBurstItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeBurstItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BURST) {
                                            player.playSound(player.getLocation(), typeBurstFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Burst")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), typeBurstSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BURST);
                                            player.sendMessage(MessageUtil.color(setType.replace("%type%", "Burst")));
                                            new FireworkMenu(player).openTypeMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), typeBurstFailSound, 1f, 1f);
                                    String newNoPermType = noPermissionToChangeType.replace("%type%", "Burst");
                                    player.sendMessage(MessageUtil.color(newNoPermType));
                                    return;
                                }
                            } else if (slot == typeCreeperSlot) {
                                // Creeper maps to slot 3. With defaults, its button material is
                                // CREEPER_HEAD, so the clicked stack must rebuild to that type
                                // through XMaterial.
                                if (player.hasPermission("respawnfireworks.change.type.creeper")
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeCreeperItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeCreeperItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.CREEPER) {
                                            player.playSound(player.getLocation(), typeCreeperFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Creeper")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), typeCreeperSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.CREEPER);
                                            player.sendMessage(MessageUtil.color(setType.replace("%type%", "Creeper")));
                                            new FireworkMenu(player).openTypeMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), typeCreeperFailSound, 1f, 1f);
                                    String newNoPermType = noPermissionToChangeType.replace("%type%", "Creeper");
                                    player.sendMessage(MessageUtil.color(newNoPermType));
                                    return;
                                }
                            } else if (slot == typeStarSlot) {
                                // Star maps to slot 4, FireworkEffect.Type.STAR and node
                                // change.type.star.
                                if (player.hasPermission("respawnfireworks.change.type.star")
                                        || player.hasPermission("respawnfireworks.change.type.*")
                                        || player.hasPermission("respawnfireworks.change.*")) {
                                    if (XMaterial.matchXMaterial(typeStarItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeStarItem).get().parseItem().getType()) {
                                        if (new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.STAR) {
                                            player.playSound(player.getLocation(), typeStarFailSound, 1f, 1f);
                                            player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Star")));
                                            return;
                                        } else {
                                            player.playSound(player.getLocation(), typeStarSound, 1f, 1f);
                                            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.STAR);
                                            player.sendMessage(MessageUtil.color(setType.replace("%type%", "Star")));
                                            new FireworkMenu(player).openTypeMenu();
                                            return;
                                        }
                                    }
                                } else {
                                    player.playSound(player.getLocation(), typeStarFailSound, 1f, 1f);
                                    String newNoPermType = noPermissionToChangeType.replace("%type%", "Star");
                                    player.sendMessage(MessageUtil.color(newNoPermType));
                                    return;
                                }
                            } else if (slot == backButtonSlot) {
                                // Returns to the main menu. A permission is not required, but the
                                // material must match.
                                if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                                    player.playSound(player.getLocation(), backButtonSound, 1f, 1f);
                                    new FireworkMenu(player).openFireworkMenu();
                                    return;
                                }
                            } else {
                                // Slots 5 to 7 and any other unconfigured top slot play only the
                                // border sound.
                                player.playSound(player.getLocation(), borderSound, 1f, 1f);
                                return;
                            }
                            // Reached after a permitted type click with a non-matching material,
                            // or after a back-slot mismatch. The event is cancelled and the
                            // inventory resent.
                            e.setCancelled(true);
                            player.updateInventory();
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception in the dispatch ends up here. A yellow plugin tag and a red notice
                // go to the console, and the click otherwise ends silently for the player.
                Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Failed to register firework menu click!");
                // The stack trace goes to standard error so the failing config key, material or
                // menu call can be traced.
                ex.printStackTrace();
            }
        }
    }
}
