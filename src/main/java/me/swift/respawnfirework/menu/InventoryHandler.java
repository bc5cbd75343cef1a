/*
 * Turns inventory clicks into edits of a player's respawn firework settings through four chest
 * menus, each recognised by its view title: a main menu, a main-color menu, a fade-color menu and
 * a type menu. onMenuClick cancels every click while one of those titles is open, in either
 * inventory, so no item can be taken or moved. onInventoryChange handles only clicks in the top
 * inventory. On every click it reads that menu's slot layout, button materials and sounds from the
 * main config, checks permission nodes, then reads and writes the player's choices through
 * PlayerDataHandler and reopens a menu through FireworkMenu. Chat messages are read once when the
 * listener is built, with %prefix% filled in then and the color or type name filled in per click,
 * and any exception in the top-inventory handling is caught and logged to the console.
 */
package me.swift.respawnfirework.menu;

import java.util.List;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.MessageUtil;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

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

/**
 * One instance serves all players: the message and title strings are fixed at construction and
 * shared by both handlers, while everything that depends on the click lives in locals, so the
 * listener keeps no per-player state between events. Both handlers receive the same
 * InventoryClickEvent, and both cancel it for the four menu titles, so the outcome does not depend
 * on which one Bukkit calls first.
 */
public class InventoryHandler implements Listener {

	/**
	 * Copied from the plugin's static field when the listener is constructed. Every field below
	 * calls plugin.getMainConfig() in its initializer, so that static must already be set and the
	 * config loaded before this class is instantiated; otherwise construction throws a
	 * NullPointerException and no listener exists.
	 */
	private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
	/**
	 * Must stay above the message fields: their initializers use prefix by simple name, and Java
	 * only allows that once the field is declared. With the default, every %prefix% below becomes
	 * "&7[&aRespawn&dFireworks&7]" before any color translation, which happens only at send time.
	 */
	private String prefix = plugin.getMainConfig().getOrDefault("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
	/**
	 * Sent after a click turns the trail on. With both defaults the stored text is
	 * "&7[&aRespawn&dFireworks&7] &aYou've enabled the trail option!", and MessageUtil.color is
	 * applied to it only when it is sent in the trail branch.
	 */
	private String enabledTrail = plugin.getMainConfig()
			.getOrDefault("Messages.trail-enabled", "%prefix% &aYou've enabled the trail option!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a click turns the trail off; %prefix% is substituted once here, so a prefix
	 * changed in the config later is not picked up by this instance.
	 */
	private String disabledTrail = plugin.getMainConfig()
			.getOrDefault("Messages.trail-disabled", "%prefix% &cYou've disabled the trail option!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a click turns flicker on, from the branch whose clicked item matches the
	 * flicker-off material.
	 */
	private String enabledFlicker = plugin.getMainConfig()
			.getOrDefault("Messages.flicker-enabled", "%prefix% &aYou've enabled the flicker option!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a click turns flicker off, from the branch whose clicked item matches the
	 * flicker-on material.
	 */
	private String disabledFlicker = plugin.getMainConfig()
			.getOrDefault("Messages.flicker-disabled", "%prefix% &cYou've disabled the flicker option!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Shown when the main-color button in the main menu is clicked without access; it has no color
	 * placeholder because no color has been chosen at that point.
	 */
	private String cannotSelectMainColor = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-main-color", "%prefix% &cYou can't change your main color!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Shown when the fade-color button in the main menu is clicked without access; like the
	 * main-color refusal it carries no placeholder.
	 */
	private String cannotSelectFadeColor = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-fade-color", "%prefix% &cYou can't change your fade color!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Shown when the type button in the main menu is clicked without access to any type.
	 */
	private String cannotSelectType = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-type", "%prefix% &cYou can't change your type!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Keeps its %main-color% placeholder after construction; each color branch of the main-color
	 * menu replaces it with a display name such as "Light Blue" just before sending, so the one
	 * field serves all sixteen colors.
	 */
	private String noPermissionToChangeMainColor = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-add-main-color",
			"%prefix% &cYou can't add &6%main-color% &cto your main colors!").replaceAll("%prefix%", prefix);
	/**
	 * Same pattern for the fade-color menu: %fade-color% stays in place here and is replaced per
	 * click with the clicked color's display name.
	 */
	private String noPermissionToChangeFadeColor = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-add-fade-color",
			"%prefix% &cYou can't add &6%fade-color% &cto your fade colors!").replaceAll("%prefix%", prefix);
	/**
	 * The default text has no %type% placeholder, so the per-type replace calls leave it
	 * unchanged; a configured message that includes %type% gets the clicked type's name, e.g.
	 * "Ball Large".
	 */
	private String noPermissionToChangeType = plugin.getMainConfig()
			.getOrDefault("Messages.no-permission-to-change-type", "%prefix% &cYou can't change your type to this!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent when a flicker slot is clicked without respawnfireworks.change.flicker or the global
	 * wildcard.
	 */
	private String noPermissionToChangeFlicker = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-change-flicker", "%prefix% &cYou can't change your flicker option!").replaceAll(
			"%prefix%", prefix);
	/**
	 * Sent when a trail slot is clicked without respawnfireworks.change.trail or the global
	 * wildcard.
	 */
	private String noPermissionToChangeTrail = plugin.getMainConfig()
			.getOrDefault("Messages.no-permission-to-change-trail", "%prefix% &cYou can't change your trail option!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a color is appended to the main colors; %main-color% is filled per click, e.g.
	 * "Red" gives "... &aYou've added &6Red &ato your main colors!".
	 */
	private String setMainColor = plugin.getMainConfig()
			.getOrDefault("Messages.added-main-color", "%prefix% &aYou've added &6%main-color% &ato your main colors!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a color is appended to the fade colors; %fade-color% is filled per click with the
	 * display name.
	 */
	private String setFadeColor = plugin.getMainConfig()
			.getOrDefault("Messages.added-fade-color", "%prefix% &aYou've added &6%fade-color% &ato your fade colors!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent after a color already present is removed from the main colors, the other half of the
	 * toggle.
	 */
	private String unsetMainColor = plugin.getMainConfig().getOrDefault("Messages.removed-main-color",
			"%prefix% &aYou've removed &6%main-color% &afrom your main colors!").replaceAll("%prefix%", prefix);
	/**
	 * Sent after a color already present is removed from the fade colors.
	 */
	private String unsetFadeColor = plugin.getMainConfig().getOrDefault("Messages.removed-fade-color",
			"%prefix% &aYou've removed &6%fade-color% &afrom your fade colors!").replaceAll("%prefix%", prefix);
	/**
	 * Sent after the stored type changes; %type% becomes a display name such as "Creeper", not the
	 * enum constant.
	 */
	private String setType = plugin.getMainConfig()
			.getOrDefault("Messages.set-type", "%prefix% &aYou've set your type to &6%type%&a!")
			.replaceAll("%prefix%", prefix);
	/**
	 * Sent when the clicked type equals the stored type, in which case nothing is written and the
	 * menu is not reopened.
	 */
	private String sameType = plugin.getMainConfig()
			.getOrDefault("Messages.already-set-as-type", "%prefix% &cYour type is already set as &6%type%&c!")
			.replaceAll("%prefix%", prefix);

	/**
	 * The default title is color-translated here, but a configured title may not be. The
	 * comparison in onMenuClick translates colors again for that reason.
	 *
	 * Menu titles are stored raw. They are coloured and compared against the view title on each
	 * click, both centred and uncentred, so either form of a menu title is recognised.
	 */
	private String fireworkMainMenu = plugin.getMainConfig().getOrDefault("Main-Menu.title",
			MessageUtil.color("&2&lFireworks"));
	private String fireworkTypeMenu = plugin.getMainConfig().getOrDefault("Type-Menu.title",
			MessageUtil.color("&4&lTypes"));
	private String fireworkMainColorsMenu = plugin.getMainConfig().getOrDefault("Main-Color-Menu.title",
			MessageUtil.color("&1&lMain Colors"));
	/**
	 * The four titles must differ from one another: onInventoryChange tests the main menu, then
	 * main colors, then fade colors, then types, and stops at the first match, so if two titles
	 * were equal the later menu's buttons would never be handled.
	 */
	private String fireworkFadeColorsMenu = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.title",
			MessageUtil.color("&5&lFade Colors"));

	/**
	 * Blocks item movement while any of the four menus is the open view. The test uses the view
	 * title, not the clicked inventory, so clicks in the player's own lower inventory are
	 * cancelled too; onInventoryChange ignores those lower clicks, so they are blocked but do
	 * nothing else.
	 */
	@EventHandler
	public void onMenuClick(InventoryClickEvent e) {
		// Captured before the title test, but only used by the switch; the title test decides
		// whether anything happens at all.
		InventoryAction action = e.getAction();
		InventoryView view = e.getView();
		// Up to eight comparisons run on every click on the server, including clicks in unrelated
		// inventories such as chests or furnaces, since nothing filters the event before this
		// test. All title strings are recolored and recentred on each evaluation.
		if ((view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainMenu))))
				|| view.getTitle().equals(MessageUtil.color(fireworkMainMenu))
				|| (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkTypeMenu))))
				|| view.getTitle().equals(MessageUtil.color(fireworkTypeMenu))
				|| (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainColorsMenu))))
				|| view.getTitle().equals(MessageUtil.color(fireworkMainColorsMenu))
				|| (view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkFadeColorsMenu))))
				|| view.getTitle().equals(MessageUtil.color(fireworkFadeColorsMenu))) {
			// In Bukkit, cancelling an InventoryClickEvent also sets its result to DENY, so the
			// explicit setResult states the same outcome and keeps it even if the two calls were
			// reordered.
			e.setCancelled(true);
			e.setResult(Event.Result.DENY);
			// Every branch cancels and denies, so no click action can move items in these menus.
			switch (action) {
			// Shift-click, which would otherwise move the stack straight into the other inventory.
			case MOVE_TO_OTHER_INVENTORY:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			// Number-key swap in which the hotbar item cannot go into the clicked slot directly
			// and would be re-added elsewhere.
			case HOTBAR_MOVE_AND_READD:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			// Number-key swap between the clicked slot and a hotbar slot.
			case HOTBAR_SWAP:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			// Every other action, such as PICKUP_ALL, PLACE_ONE or DROP_ONE_SLOT, gets the same
			// denial; break and return behave the same here because nothing follows the switch.
			default:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				break;
			}
		}
	}

    /**
     * Runs the menu action for a click in the top inventory of one of the four menus. Layout
     * values and sounds are looked up fresh on each click, and only the keys of the menu that is
     * open are read. Every action path ends in a return, so at most one action (a sound, a data
     * write, a message, a menu change) happens per click.
     */
    @EventHandler
    public void onInventoryChange(InventoryClickEvent e) {
        // Clicks by a HumanEntity that is not a Player are ignored, because the handler needs a
        // Player for permission checks, sounds, messages and stored data.
        if(!(e.getWhoClicked() instanceof Player)) return;
        Player player = (Player) e.getWhoClicked();
        // A click that reports no current item ends here; when a menu title is showing,
        // onMenuClick has still cancelled it.
        if(e.getCurrentItem() == null) return;
        // The clicked stack is reduced to a fresh stack of its XMaterial, so only the material
        // matters in the later getType comparisons, and name, lore or amount are ignored.
        // parseItem can return null when that material is not available on the running server,
        // which the null check in each menu branch handles.
        ItemStack item = XMaterial.matchXMaterial(e.getCurrentItem()).parseItem();
        // Null when the click lands outside the window, for example when dropping the cursor item;
        // checked inside the try below.
        Inventory clicked = e.getClickedInventory();
        // The view supplies both the title that selects the menu and the top inventory used to
        // tell menu clicks from clicks in the player's own inventory.
        InventoryView view = e.getView();
        // Raw slots number the top inventory from 0, so once the click is known to be in the top
        // inventory this equals the menu slot index used by the config keys; e.g. the first slot
        // of the second row of a 9-wide menu is 9.
        int slot = e.getRawSlot();

        // Everything that reads config, checks permissions or touches stored data runs inside this
        // try, so a failure in any of them is logged to the console instead of escaping the event
        // handler.
        try {
            // A click outside the window has no clicked inventory and nothing to act on.
            if (clicked == null) return;
            // Clicks in the player's own inventory skip all menu logic; onMenuClick still cancels
            // them while a menu title is open.
            if (clicked.equals(view.getTopInventory())) {
                // Locals for every menu are declared up front and assigned only inside the branch
                // for the menu that is open, so each click reads only its own menu's config keys;
                // Java's definite-assignment rules ensure each is set before it is read in that
                // branch.
                String backButtonItem;
                int backButtonSlot;
                String typeBallItem;
                int typeBallSlot;
                String typeLargeBallItem;
                int typeLargeBallSlot;
                String typeBurstItem;
                int typeBurstSlot;
                String typeCreeperItem;
                int typeCreeperSlot;
                String typeStarItem;
                int typeStarSlot;

                // Type-menu click sounds, plus the back and border sounds that every submenu
                // branch assigns from its own keys; the border sound plays for any unlisted slot.
                Sound backButtonSound;
                Sound borderSound;
                Sound typeBallSound;
                Sound typeLargeBallSound;
                Sound typeBurstSound;
                Sound typeCreeperSound;
                Sound typeStarSound;

                // Type-menu fail sounds play in two cases: when the player lacks the permission,
                // and when the clicked type is already the stored one.
                Sound typeBallFailSound;
                Sound typeLargeBallFailSound;
                Sound typeBurstFailSound;
                Sound typeCreeperFailSound;
                Sound typeStarFailSound;

                // Fade-color layout, one material name and one slot per dye color in the same
                // order as the main-color locals, so both color menus share a default layout.
                String fadeBlackItem;
                int fadeBlackSlot;
                String fadeBlueItem;
                int fadeBlueSlot;
                String fadeBrownItem;
                int fadeBrownSlot;
                String fadeCyanItem;
                int fadeCyanSlot;
                String fadeGrayItem;
                int fadeGraySlot;
                String fadeGreenItem;
                int fadeGreenSlot;
                String fadeLightBlueItem;
                int fadeLightBlueSlot;
                String fadeLightGrayItem;
                int fadeLightGraySlot;
                String fadeLimeItem;
                int fadeLimeSlot;
                String fadeMagentaItem;
                int fadeMagentaSlot;
                String fadeOrangeItem;
                int fadeOrangeSlot;
                String fadePinkItem;
                int fadePinkSlot;
                String fadePurpleItem;
                int fadePurpleSlot;
                String fadeRedItem;
                int fadeRedSlot;
                String fadeWhiteItem;
                int fadeWhiteSlot;
                String fadeYellowItem;
                int fadeYellowSlot;

                // Fade-color click sounds; each color's sound plays both when it is added and when
                // it is removed.
                Sound fadeBlackSound;
                Sound fadeBlueSound;
                Sound fadeBrownSound;
                Sound fadeCyanSound;
                Sound fadeGraySound;
                Sound fadeGreenSound;
                Sound fadeLightBlueSound;
                Sound fadeLightGraySound;
                Sound fadeLimeSound;
                Sound fadeMagentaSound;
                Sound fadeOrangeSound;
                Sound fadePinkSound;
                Sound fadePurpleSound;
                Sound fadeRedSound;
                Sound fadeWhiteSound;
                Sound fadeYellowSound;

                // Fade-color fail sounds, played together with the per-color no-permission
                // message.
                Sound fadeBlackFailSound;
                Sound fadeBlueFailSound;
                Sound fadeBrownFailSound;
                Sound fadeCyanFailSound;
                Sound fadeGrayFailSound;
                Sound fadeGreenFailSound;
                Sound fadeLightBlueFailSound;
                Sound fadeLightGrayFailSound;
                Sound fadeLimeFailSound;
                Sound fadeMagentaFailSound;
                Sound fadeOrangeFailSound;
                Sound fadePinkFailSound;
                Sound fadePurpleFailSound;
                Sound fadeRedFailSound;
                Sound fadeWhiteFailSound;
                Sound fadeYellowFailSound;
                // Main-menu layout. Trail and flicker each have separate on and off materials that
                // share one slot by default, and only the clicked material tells them apart.
                String closeButtonItem;
                int closeButtonSlot;
                String mainColorItem;
                int mainColorSlot;
                String fadeColorItem;
                int fadeColorSlot;
                String typeItem;
                int typeSlot;
                String flickerOnItem;
                int flickerOnSlot;
                String flickerOffItem;
                int flickerOffSlot;
                String trailOnItem;
                int trailOnSlot;
                String trailOffItem;
                int trailOffSlot;

                // Main-menu click sounds; the trail and flicker pairs each have one sound per
                // state, chosen by which material was clicked.
                Sound closeButtonSound;
                Sound mainColorSound;
                Sound fadeColorSound;
                Sound typeSound;
                Sound flickerOnSound;
                Sound flickerOffSound;
                Sound trailOnSound;
                Sound trailOffSound;

                // Main-menu fail sounds. Trail and flicker read menu-level keys
                // (Main-Menu.trail-fail-sound and Main-Menu.flicker-fail-sound) instead of the
                // per-item keys the other buttons use.
                Sound mainColorFailSound;
                Sound fadeColorFailSound;
                Sound typeFailSound;
                Sound trailFailSound;
                Sound flickerFailSound;
                // Main-color layout, one material name and one slot per dye color.
                String mainBlackItem;
                int mainBlackSlot;
                String mainBlueItem;
                int mainBlueSlot;
                String mainBrownItem;
                int mainBrownSlot;
                String mainCyanItem;
                int mainCyanSlot;
                String mainGrayItem;
                int mainGraySlot;
                String mainGreenItem;
                int mainGreenSlot;
                String mainLightBlueItem;
                int mainLightBlueSlot;
                String mainLightGrayItem;
                int mainLightGraySlot;
                String mainLimeItem;
                int mainLimeSlot;
                String mainMagentaItem;
                int mainMagentaSlot;
                String mainOrangeItem;
                int mainOrangeSlot;
                String mainPinkItem;
                int mainPinkSlot;
                String mainPurpleItem;
                int mainPurpleSlot;
                String mainRedItem;
                int mainRedSlot;
                String mainWhiteItem;
                int mainWhiteSlot;
                String mainYellowItem;
                int mainYellowSlot;

                // Main-color click sounds, shared by the add and remove directions of each color's
                // toggle.
                Sound mainBlackSound;
                Sound mainBlueSound;
                Sound mainBrownSound;
                Sound mainCyanSound;
                Sound mainGraySound;
                Sound mainGreenSound;
                Sound mainLightBlueSound;
                Sound mainLightGraySound;
                Sound mainLimeSound;
                Sound mainMagentaSound;
                Sound mainOrangeSound;
                Sound mainPinkSound;
                Sound mainPurpleSound;
                Sound mainRedSound;
                Sound mainWhiteSound;
                Sound mainYellowSound;

                // Main-color fail sounds, played with the per-color no-permission message.
                Sound mainBlackFailSound;
                Sound mainBlueFailSound;
                Sound mainBrownFailSound;
                Sound mainCyanFailSound;
                Sound mainGrayFailSound;
                Sound mainGreenFailSound;
                Sound mainLightBlueFailSound;
                Sound mainLightGrayFailSound;
                Sound mainLimeFailSound;
                Sound mainMagentaFailSound;
                Sound mainOrangeFailSound;
                Sound mainPinkFailSound;
                Sound mainPurpleFailSound;
                Sound mainRedFailSound;
                Sound mainWhiteFailSound;
                Sound mainYellowFailSound;
                // Main-menu branch, matched on the same two title forms that onMenuClick accepts.
                if ((view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainMenu)))) || (view.getTitle().equals(MessageUtil.color(fireworkMainMenu)))) {
                    // Cancelled again before the null check so that a click on an item that cannot
                    // be parsed is blocked even if this handler runs before onMenuClick.
                    e.setCancelled(true);
                    // A null parsed item ends handling with no sound, message or resync.
                    if (item == null) return;
                    // Default main-menu layout: main colors at 11, fade colors at 12, type at 13,
                    // trail at 14, flicker at 15 and close at 26; every other top slot counts as
                    // border.
                    closeButtonItem = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.material", "DARK_OAK_DOOR");
                    closeButtonSlot = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.slot", 26);
                    mainColorItem = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.material", "DIAMOND");
                    mainColorSlot = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.slot", 11);
                    fadeColorItem = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.material", "GLOWSTONE_DUST");
                    fadeColorSlot = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.slot", 12);
                    typeItem = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.material", "ENDER_EYE");
                    typeSlot = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.slot", 13);
                    // Trail on and off share default slot 14, as flicker on and off share 15.
                    // Because the off-material is tested first, configuring both states with the
                    // same material means every click on that slot turns the option on.
                    trailOnItem = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.material", "EMERALD_BLOCK");
                    trailOnSlot = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.slot", 14);
                    trailOffItem = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.material", "REDSTONE_BLOCK");
                    trailOffSlot = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.slot", 14);
                    flickerOnItem = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.material", "EMERALD_BLOCK");
                    flickerOnSlot = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.slot", 15);
                    flickerOffItem = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.material", "REDSTONE_BLOCK");
                    flickerOffSlot = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.slot", 15);
                    // Each sound is resolved the same way: matchXSound turns the configured name
                    // into an Optional, a present value is converted with parseSound, and an
                    // unknown name such as "NOT_A_SOUND" falls back to UI_BUTTON_CLICK. The config
                    // is read twice per sound, once for the test and once for the value.
                    closeButtonSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // Used for any top-inventory slot that matches none of the main-menu buttons.
                    borderSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainColorSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeColorSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.type-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.type-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // The trail-off item's sound is the one heard when the trail is being turned
                    // on, because clicking the off item is what enables it.
                    trailOffSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    trailOnSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // Likewise the flicker-off item's sound accompanies enabling flicker.
                    flickerOffSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    flickerOnSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Every fail sound defaults to UI_BUTTON_CLICK, the same as the click sounds,
                    // so with an untouched config success and refusal sound alike and only the
                    // chat message differs.
                    mainColorFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeColorFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.type-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.type-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // Read from a key directly under Main-Menu rather than under trail-on-item or
                    // trail-off-item, because one refusal covers both trail states.
                    trailFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.trail-fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    flickerFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Menu.flicker-fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Buttons are tried in this order and the first matching slot wins; e.g. if
                    // the config moved the close button to slot 11, clicking 11 would still open
                    // the main-color menu and the close branch would never run.
                    if (slot == mainColorSlot) {
                        // Access passes if plugin.hasAnyMainPermission accepts the player or the
                        // player holds either wildcard node. The permission test comes before the
                        // material test, so a player without access gets the refusal whatever item
                        // is in the slot.
                        if(plugin.hasAnyMainPermission(player) || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            // Both a known configured name and an equal material are needed; an
                            // unknown name such as "DIAMONDS" leaves matchXMaterial empty, so the
                            // button never reacts and the click ends at the resync after the
                            // chain.
                            if (XMaterial.matchXMaterial(mainColorItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainColorItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), mainColorSound, 1.0F, 1.0F);
                                // Each call builds a new FireworkMenu for this player and opens
                                // the main-color submenu; the sound plays first, so it is heard
                                // even if opening the menu fails.
                                new FireworkMenu(player).openMainColorMenu();
                                return;
                            }
                        } else {
                            // Refusal path: the fail sound and the fixed cannotSelectMainColor
                            // text, with no placeholder to fill.
                            player.playSound(player.getLocation(), mainColorFailSound, 1.0F, 1.0F);
                            player.sendMessage(MessageUtil.color(cannotSelectMainColor));
                            return;
                        }
                    } else if (slot == fadeColorSlot) {
                        // Same access rule as the main-color button, using
                        // plugin.hasAnyFadePermission and the fade wildcard instead.
                        if(plugin.hasAnyFadePermission(player) || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeColorItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeColorItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), fadeColorSound, 1.0F, 1.0F);
                                // Opens the fade-color submenu; its clicks are then handled by the
                                // fade-color branch below.
                                new FireworkMenu(player).openFadeColorMenu();
                                return;
                            }
                        } else {
                            // Refusal for the fade-color button: fail sound plus
                            // cannotSelectFadeColor.
                            player.playSound(player.getLocation(), fadeColorFailSound, 1.0F, 1.0F);
                            player.sendMessage(MessageUtil.color(cannotSelectFadeColor));
                            return;
                        }
                    } else if (slot == typeSlot) {
                        // Same access rule again, with plugin.hasAnyTypePermission and the type
                        // wildcard.
                        if(plugin.hasAnyTypePermission(player) || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(typeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), typeSound, 1.0F, 1.0F);
                                // Opens the type submenu, whose clicks are handled by the last
                                // branch of this chain.
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            // Refusal for the type button: fail sound plus cannotSelectType.
                            player.playSound(player.getLocation(), typeFailSound, 1.0F, 1.0F);
                            player.sendMessage(MessageUtil.color(cannotSelectType));
                            return;
                        }
                    } else if ((slot == trailOffSlot) || (slot == trailOnSlot)) {
                        // Unlike the color and type buttons, the trail has no plugin-level helper;
                        // only respawnfireworks.change.trail or the global wildcard grants it.
                        if(player.hasPermission("respawnfireworks.change.trail") || player.hasPermission("respawnfireworks.change.*")) {
                            // Clicking the off material (default REDSTONE_BLOCK) stores true and
                            // sends the enabled message, so each click stores the opposite of the
                            // state named by the clicked item's config key.
                            if (XMaterial.matchXMaterial(trailOffItem).isPresent() && item.getType() == XMaterial.matchXMaterial(trailOffItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), trailOffSound, 1.0F, 1.0F);
                                // Written before openFireworkMenu is called, so anything the
                                // reopened menu reads from PlayerDataHandler already includes the
                                // change.
                                new PlayerDataHandler(player).setFireworkTrailOption(true);
                                player.sendMessage(MessageUtil.color(enabledTrail));
                                // Reopens the main menu after the write so the trail button can be
                                // drawn again for the new setting.
                                new FireworkMenu(player).openFireworkMenu();
                                return;
                            } else if (XMaterial.matchXMaterial(trailOnItem).isPresent() && item.getType() == XMaterial.matchXMaterial(trailOnItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), trailOnSound, 1.0F, 1.0F);
                                // Stores false; the disabled message and the main-menu reopen
                                // follow in the same order as in the enabling branch.
                                new PlayerDataHandler(player).setFireworkTrailOption(false);
                                player.sendMessage(MessageUtil.color(disabledTrail));
                                new FireworkMenu(player).openFireworkMenu();
                                return;
                            }
                        } else {
                            // Refusal for either trail slot: trailFailSound and
                            // noPermissionToChangeTrail, whatever item is in the slot.
                            player.playSound(player.getLocation(), trailFailSound, 1.0F, 1.0F);
                            player.sendMessage(MessageUtil.color(noPermissionToChangeTrail));
                            return;
                        }
                    } else if ((slot == flickerOffSlot) || (slot == flickerOnSlot)) {
                        // Only respawnfireworks.change.flicker or the global wildcard grants
                        // access; there is no flicker entry in the type or color node families.
                        if(player.hasPermission("respawnfireworks.change.flicker") || player.hasPermission("respawnfireworks.change.*")) {
                            // The off material (default REDSTONE_BLOCK) is tested first and
                            // enables flicker, mirroring the trail branch.
                            if (XMaterial.matchXMaterial(flickerOffItem).isPresent() && item.getType() == XMaterial.matchXMaterial(flickerOffItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), flickerOffSound, 1.0F, 1.0F);
                                // Saved before the menu is reopened so the reopened menu reflects
                                // the new value.
                                new PlayerDataHandler(player).setFireworkFlickerOption(true);
                                player.sendMessage(MessageUtil.color(enabledFlicker));
                                new FireworkMenu(player).openFireworkMenu();
                                return;
                            } else if (XMaterial.matchXMaterial(flickerOnItem).isPresent() && item.getType() == XMaterial.matchXMaterial(flickerOnItem).get().parseItem().getType()) {
                                player.playSound(player.getLocation(), flickerOnSound, 1.0F, 1.0F);
                                // Stores false, then sends disabledFlicker and reopens the main
                                // menu.
                                new PlayerDataHandler(player).setFireworkFlickerOption(false);
                                player.sendMessage(MessageUtil.color(disabledFlicker));
                                new FireworkMenu(player).openFireworkMenu();
                                return;
                            }
                        } else {
                            // Refusal for either flicker slot: flickerFailSound and
                            // noPermissionToChangeFlicker.
                            player.playSound(player.getLocation(), flickerFailSound, 1.0F, 1.0F);
                            player.sendMessage(MessageUtil.color(noPermissionToChangeFlicker));
                            return;
                        }
                    } else if (slot == closeButtonSlot) {
                        // The close button still checks its material; with the default
                        // DARK_OAK_DOOR, any other item at slot 26 does nothing but resync.
                        if (XMaterial.matchXMaterial(closeButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(closeButtonItem).get().parseItem().getType()) {
                            player.playSound(player.getLocation(), closeButtonSound, 1.0F, 1.0F);
                            // Closes the view; the click sound has already played at the player's
                            // location.
                            player.closeInventory();
                            return;
                        }
                    } else {
                        // Any other slot plays the border sound and ends without a message or
                        // resync.
                        player.playSound(player.getLocation(), borderSound, 1.0F, 1.0F);
                        return;
                    }
                    // Reached only when a button slot matched but no action ran, such as when the
                    // permission passed but the material differed, or the close button's material
                    // differed.
                    e.setCancelled(true);
                    // Resends the player's inventory to the client so an item the client already
                    // showed as picked up goes back after the cancelled click.
                    player.updateInventory();
                } else if ((view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkMainColorsMenu)))) || (view.getTitle().equals(MessageUtil.color(fireworkMainColorsMenu)))) {
                    // Cancelled before the null check for the same reason as in the main-menu
                    // branch.
                    e.setCancelled(true);
                    if (item == null) return;
                    // Back button defaults to OAK_DOOR at slot 17, the slot right after the last
                    // default dye.
                    backButtonItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.material", "OAK_DOOR");
                    backButtonSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.slot", 17);

                    // Default main-color layout: black to light gray at slots 0 to 7, lime to
                    // yellow at 9 to 16, back at 17. Slot 8 is not a button, so clicking it falls
                    // to the border sound.
                    mainBlackItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.material", "BLACK_DYE");
                    mainBlackSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.slot", 0);

                    mainBlueItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.material", "BLUE_DYE");
                    mainBlueSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.slot", 1);

                    mainBrownItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.material", "BROWN_DYE");
                    mainBrownSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.slot", 2);

                    mainCyanItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.material", "CYAN_DYE");
                    mainCyanSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.slot", 3);

                    mainGrayItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.material", "GRAY_DYE");
                    mainGraySlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.slot", 4);

                    mainGreenItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.material", "GREEN_DYE");
                    mainGreenSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.slot", 5);

                    mainLightBlueItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
                    mainLightBlueSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.slot", 6);

                    mainLightGrayItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
                    mainLightGraySlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.slot", 7);

                    mainLimeItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.material", "LIME_DYE");
                    // The second row starts at 9, skipping slot 8; with a 9-wide inventory this
                    // puts lime at the start of the second row.
                    mainLimeSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.slot", 9);

                    mainMagentaItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.material", "MAGENTA_DYE");
                    mainMagentaSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.slot", 10);

                    mainOrangeItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.material", "ORANGE_DYE");
                    // Slot numbers are compared only within the open menu's branch, so orange at
                    // 11 here never collides with the main menu's main-color button, also at 11.
                    mainOrangeSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.slot", 11);

                    mainPinkItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.material", "PINK_DYE");
                    mainPinkSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.slot", 12);

                    mainPurpleItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.material", "PURPLE_DYE");
                    mainPurpleSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.slot", 13);

                    mainRedItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.material", "RED_DYE");
                    mainRedSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.slot", 14);

                    mainWhiteItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.material", "WHITE_DYE");
                    mainWhiteSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.slot", 15);

                    mainYellowItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.material", "YELLOW_DYE");
                    mainYellowSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.slot", 16);

                    // Same sound fallback rule as in the main menu, read from keys under
                    // Main-Color-Menu.
                    backButtonSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // The border sound here comes from Main-Color-Menu.border-item, so each menu
                    // can have its own border sound.
                    borderSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainBlackSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainBlueSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainBrownSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainCyanSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainGraySound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainGreenSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLightBlueSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLightGraySound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLimeSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainMagentaSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainOrangeSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainPinkSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainPurpleSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainRedSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainWhiteSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainYellowSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Per-color fail sounds default to UI_BUTTON_CLICK like the click sounds.
                    mainBlackFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainBlueFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainBrownFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainCyanFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainGrayFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainGreenFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLightBlueFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLightGrayFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainLimeFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainMagentaFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainOrangeFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainPinkFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainPurpleFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainRedFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainWhiteFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    mainYellowFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Black: default slot 0 with BLACK_DYE, permission node
                    // respawnfireworks.change.main.black, display name "Black".
                    if (slot == mainBlackSlot) {
                        // The per-color node or either wildcard grants access; the node suffix is
                        // the lowercase DyeColor name, e.g. light_blue for LIGHT_BLUE.
                        if(player.hasPermission("respawnfireworks.change.main.black") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainBlackItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBlackItem).get().parseItem().getType()) {
                                // Membership decides the direction: a color already in the list is
                                // removed, otherwise it is added, so repeated clicks toggle it on
                                // and off.
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.BLACK)) {
                                    player.playSound(player.getLocation(), mainBlackSound, 1.0F, 1.0F);
                                    // The list is fetched again, changed in place and passed to
                                    // setFireworkMainColors. It must support remove and add; if it
                                    // does not, the exception is caught and logged below and
                                    // nothing is saved.
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    // List.remove(Object) drops only the first occurrence; this
                                    // handler adds a color only when it is absent, so a list built
                                    // through these clicks loses the color completely.
                                    mainColors.remove(DyeColor.BLACK);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    // With the defaults, "%prefix% &aYou've removed &6%main-color%
                                    // &afrom your main colors!" becomes
                                    // "&7[&aRespawn&dFireworks&7] &aYou've removed &6Black &afrom
                                    // your main colors!" before MessageUtil.color.
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Black")));
                                    // The write happens before the reopen, so anything the
                                    // reopened menu reads from stored data already includes the
                                    // change.
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    // The same click sound plays for adding and removing; only the
                                    // chat message tells the two apart.
                                    player.playSound(player.getLocation(), mainBlackSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    // List.add appends at the end, so the stored list keeps colors
                                    // in the order they were first chosen; e.g. clicking red, then
                                    // black, then blue stores [RED, BLACK, BLUE].
                                    mainColors.add(DyeColor.BLACK);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    // Fills %main-color% literally; String.replace does not treat
                                    // its arguments as patterns, unlike the replaceAll used for
                                    // %prefix% at construction.
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Black")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            // Refusal path: the fail sound and the per-color message, even when
                            // the slot holds some other item.
                            player.playSound(player.getLocation(), mainBlackFailSound, 1.0F, 1.0F);
                            // noPermissionToChangeMainColor still has its placeholder, so the
                            // default becomes "... &cYou can't add &6Black &cto your main
                            // colors!".
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Black");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainBlueSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.blue") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBlueItem).get().parseItem().getType()) {
                                // Toggle test for BLUE; a stored list [RED, BLUE] becomes [RED] on
                                // this click, while [RED] would become [RED, BLUE].
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.BLUE)) {
                                    player.playSound(player.getLocation(), mainBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.BLUE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Blue")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.BLUE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Blue")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            // A player with only respawnfireworks.change.main.black ends up here
                            // for blue and hears mainBlueFailSound.
                            player.playSound(player.getLocation(), mainBlueFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Blue");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainBrownSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.brown") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainBrownItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainBrownItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.BROWN)) {
                                    player.playSound(player.getLocation(), mainBrownSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    // Removes BROWN from the fetched list; the setter call on the
                                    // next line is what stores the result.
                                    mainColors.remove(DyeColor.BROWN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Brown")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainBrownSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    // Appends BROWN; a stored empty list becomes [BROWN].
                                    mainColors.add(DyeColor.BROWN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Brown")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainBrownFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Brown");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainCyanSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.cyan") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainCyanItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainCyanItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.CYAN)) {
                                    player.playSound(player.getLocation(), mainCyanSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.CYAN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    // The message is sent only after setFireworkMainColors
                                    // returns, so a failing write skips the confirmation and goes
                                    // to the catch below.
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Cyan")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainCyanSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.CYAN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Cyan")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainCyanFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Cyan");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainGraySlot) {
                        if(player.hasPermission("respawnfireworks.change.main.gray") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            // If the config names a material the server cannot match, such as
                            // "GREY_DYE", this test fails and the click only resyncs.
                            if (XMaterial.matchXMaterial(mainGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainGrayItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.GRAY)) {
                                    player.playSound(player.getLocation(), mainGraySound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.GRAY);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Gray")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainGraySound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.GRAY);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Gray")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainGrayFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Gray");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainGreenSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.green") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainGreenItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainGreenItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.GREEN)) {
                                    player.playSound(player.getLocation(), mainGreenSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.GREEN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Green")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainGreenSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.GREEN);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Green")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainGreenFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Green");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainLightBlueSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.light_blue") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainLightBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLightBlueItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) {
                                    player.playSound(player.getLocation(), mainLightBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.LIGHT_BLUE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    // The two-word display name goes into the message as is, e.g.
                                    // "&6Light Blue &afrom your main colors!".
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Light Blue")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainLightBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.LIGHT_BLUE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Light Blue")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainLightBlueFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Light Blue");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainLightGraySlot) {
                        if(player.hasPermission("respawnfireworks.change.main.light_gray") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainLightGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLightGrayItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) {
                                    player.playSound(player.getLocation(), mainLightGraySound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.LIGHT_GRAY);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Light Gray")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainLightGraySound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.LIGHT_GRAY);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Light Gray")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainLightGrayFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Light Gray");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainLimeSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.lime") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainLimeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainLimeItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.LIME)) {
                                    player.playSound(player.getLocation(), mainLimeSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.LIME);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Lime")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainLimeSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.LIME);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Lime")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainLimeFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Lime");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainMagentaSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.magenta") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainMagentaItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainMagentaItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.MAGENTA)) {
                                    player.playSound(player.getLocation(), mainMagentaSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.MAGENTA);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Magenta")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainMagentaSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.MAGENTA);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Magenta")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainMagentaFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Magenta");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainOrangeSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.orange") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainOrangeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainOrangeItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.ORANGE)) {
                                    player.playSound(player.getLocation(), mainOrangeSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.ORANGE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Orange")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainOrangeSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.ORANGE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Orange")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainOrangeFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Orange");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainPinkSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.pink") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainPinkItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainPinkItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.PINK)) {
                                    player.playSound(player.getLocation(), mainPinkSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.PINK);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Pink")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainPinkSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.PINK);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Pink")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainPinkFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Pink");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainPurpleSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.purple") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainPurpleItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainPurpleItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.PURPLE)) {
                                    player.playSound(player.getLocation(), mainPurpleSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.PURPLE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Purple")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainPurpleSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.PURPLE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Purple")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainPurpleFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Purple");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainRedSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.red") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainRedItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainRedItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.RED)) {
                                    player.playSound(player.getLocation(), mainRedSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.RED);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Red")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainRedSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.RED);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Red")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainRedFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Red");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainWhiteSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.white") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainWhiteItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainWhiteItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.WHITE)) {
                                    player.playSound(player.getLocation(), mainWhiteSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.WHITE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "White")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainWhiteSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.WHITE);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "White")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainWhiteFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "White");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == mainYellowSlot) {
                        if(player.hasPermission("respawnfireworks.change.main.yellow") || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(mainYellowItem).isPresent() && item.getType() == XMaterial.matchXMaterial(mainYellowItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.YELLOW)) {
                                    player.playSound(player.getLocation(), mainYellowSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.remove(DyeColor.YELLOW);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(unsetMainColor.replace("%main-color%", "Yellow")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), mainYellowSound, 1.0F, 1.0F);
                                    List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                                    mainColors.add(DyeColor.YELLOW);
                                    new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                                    player.sendMessage(MessageUtil.color(setMainColor.replace("%main-color%", "Yellow")));
                                    new FireworkMenu(player).openMainColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), mainYellowFailSound, 1.0F, 1.0F);
                            String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", "Yellow");
                            player.sendMessage(MessageUtil.color(newNoPermMainColor));
                            return;
                        }
                    } else if (slot == backButtonSlot) {
                        // The back button needs no permission, only the configured material,
                        // default OAK_DOOR.
                        if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                            player.playSound(player.getLocation(), backButtonSound, 1.0F, 1.0F);
                            // Returns to the main menu; the main-color choices were already saved
                            // on each toggle, so leaving needs no extra write.
                            new FireworkMenu(player).openFireworkMenu();
                            return;
                        }
                    } else {
                        // Unlisted slots, such as the default slot 8, play the border sound and
                        // end.
                        player.playSound(player.getLocation(), borderSound, 1.0F, 1.0F);
                        return;
                    }
                    // Reached only when a color or back slot matched but the material did not, and
                    // the player had any permission the slot needed.
                    e.setCancelled(true);
                    // Resends the inventory so the client's view matches the server after the
                    // cancelled click.
                    player.updateInventory();

                } else if ((view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkFadeColorsMenu)))) || (view.getTitle().equals(MessageUtil.color(fireworkFadeColorsMenu)))) {
                    // Cancelled first, as in the other branches, so a null parsed item still
                    // leaves the click blocked.
                    e.setCancelled(true);
                    if (item == null) return;
                    // Default back button is OAK_DOOR at slot 17, the same as in the main-color
                    // menu.
                    backButtonItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.material", "OAK_DOOR");
                    backButtonSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.slot", 17);

                    // The default fade layout equals the main-color layout: dyes at 0 to 7 and 9
                    // to 16, back at 17, slot 8 empty of buttons.
                    fadeBlackItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.material", "BLACK_DYE");
                    fadeBlackSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.slot", 0);

                    fadeBlueItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.material", "BLUE_DYE");
                    fadeBlueSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.slot", 1);

                    fadeBrownItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.material", "BROWN_DYE");
                    fadeBrownSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.slot", 2);

                    fadeCyanItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.material", "CYAN_DYE");
                    fadeCyanSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.slot", 3);

                    fadeGrayItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.material", "GRAY_DYE");
                    fadeGraySlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.slot", 4);

                    fadeGreenItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.material", "GREEN_DYE");
                    fadeGreenSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.slot", 5);

                    fadeLightBlueItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
                    fadeLightBlueSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.slot", 6);

                    fadeLightGrayItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
                    fadeLightGraySlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.slot", 7);

                    fadeLimeItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.material", "LIME_DYE");
                    // Lime starts the second row at 9, as in the main-color menu.
                    fadeLimeSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.slot", 9);

                    fadeMagentaItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.material", "MAGENTA_DYE");
                    fadeMagentaSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.slot", 10);

                    fadeOrangeItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.material", "ORANGE_DYE");
                    fadeOrangeSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.slot", 11);

                    fadePinkItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.material", "PINK_DYE");
                    fadePinkSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.slot", 12);

                    fadePurpleItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.material", "PURPLE_DYE");
                    fadePurpleSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.slot", 13);

                    fadeRedItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.material", "RED_DYE");
                    fadeRedSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.slot", 14);

                    fadeWhiteItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.material", "WHITE_DYE");
                    fadeWhiteSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.slot", 15);

                    fadeYellowItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.material", "YELLOW_DYE");
                    fadeYellowSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.slot", 16);

                    // Sounds come from keys under Fade-Color-Menu with the same UI_BUTTON_CLICK
                    // fallback.
                    backButtonSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    // The fade menu's own border sound, played for any unlisted slot such as 8.
                    borderSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeBlackSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeBlueSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeBrownSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeCyanSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeGraySound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeGreenSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLightBlueSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLightGraySound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLimeSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeMagentaSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeOrangeSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadePinkSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadePurpleSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeRedSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeWhiteSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeYellowSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Fade fail sounds, one per color, played with the per-color no-permission
                    // message.
                    fadeBlackFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeBlueFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeBrownFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeCyanFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeGrayFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeGreenFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLightBlueFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLightGrayFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeLimeFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeMagentaFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeOrangeFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadePinkFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadePurpleFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeRedFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeWhiteFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    fadeYellowFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Fade black: default slot 0 with BLACK_DYE, node
                    // respawnfireworks.change.fade.black, display name "Black".
                    if (slot == fadeBlackSlot) {
                        // The fade nodes are separate from the main nodes, so
                        // respawnfireworks.change.main.black does not grant black here; only the
                        // fade node, the fade wildcard or the global wildcard does.
                        if(player.hasPermission("respawnfireworks.change.fade.black") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeBlackItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBlackItem).get().parseItem().getType()) {
                                // Membership in the fade list decides remove or add, independent
                                // of the main list; one color can be in both.
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.BLACK)) {
                                    player.playSound(player.getLocation(), fadeBlackSound, 1.0F, 1.0F);
                                    // Fetched, changed in place and written back with
                                    // setFireworkFadeColors; a list that cannot be changed raises
                                    // an exception that is logged below.
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    // Removes the first BLACK only, which is all of them for a
                                    // list built by these toggles.
                                    fadeColors.remove(DyeColor.BLACK);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    // With the defaults this sends "&7[&aRespawn&dFireworks&7]
                                    // &aYou've removed &6Black &afrom your fade colors!" after
                                    // color translation.
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Black")));
                                    // Reopens the fade menu after the write, not the main-color
                                    // menu.
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeBlackSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    // Appends BLACK at the end of the fade list, keeping the order
                                    // of first choice.
                                    fadeColors.add(DyeColor.BLACK);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Black")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            // Refusal path with fadeBlackFailSound; no data is read or written.
                            player.playSound(player.getLocation(), fadeBlackFailSound, 1.0F, 1.0F);
                            // Fills %fade-color% literally, e.g. "... &cYou can't add &6Black &cto
                            // your fade colors!".
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Black");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeBlueSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.blue") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBlueItem).get().parseItem().getType()) {
                                // Toggle test; a fade list [BLUE, WHITE] becomes [WHITE] on this
                                // click.
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.BLUE)) {
                                    player.playSound(player.getLocation(), fadeBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.BLUE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Blue")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.BLUE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Blue")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeBlueFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Blue");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeBrownSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.brown") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeBrownItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeBrownItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.BROWN)) {
                                    player.playSound(player.getLocation(), fadeBrownSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.BROWN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Brown")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeBrownSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.BROWN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Brown")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeBrownFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Brown");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeCyanSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.cyan") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeCyanItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeCyanItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.CYAN)) {
                                    player.playSound(player.getLocation(), fadeCyanSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.CYAN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Cyan")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeCyanSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.CYAN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Cyan")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeCyanFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Cyan");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeGraySlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.gray") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeGrayItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.GRAY)) {
                                    player.playSound(player.getLocation(), fadeGraySound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.GRAY);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Gray")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeGraySound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.GRAY);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Gray")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeGrayFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Gray");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeGreenSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.green") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeGreenItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeGreenItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.GREEN)) {
                                    player.playSound(player.getLocation(), fadeGreenSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.GREEN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Green")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeGreenSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.GREEN);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Green")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeGreenFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Green");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeLightBlueSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.light_blue") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeLightBlueItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLightBlueItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE)) {
                                    player.playSound(player.getLocation(), fadeLightBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.LIGHT_BLUE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Light Blue")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeLightBlueSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.LIGHT_BLUE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Light Blue")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeLightBlueFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Light Blue");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeLightGraySlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.light_gray") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeLightGrayItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLightGrayItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY)) {
                                    player.playSound(player.getLocation(), fadeLightGraySound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.LIGHT_GRAY);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Light Gray")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeLightGraySound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.LIGHT_GRAY);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Light Gray")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeLightGrayFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Light Gray");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeLimeSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.lime") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeLimeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeLimeItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.LIME)) {
                                    player.playSound(player.getLocation(), fadeLimeSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.LIME);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Lime")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeLimeSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.LIME);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Lime")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeLimeFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Lime");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeMagentaSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.magenta") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeMagentaItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeMagentaItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.MAGENTA)) {
                                    player.playSound(player.getLocation(), fadeMagentaSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.MAGENTA);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Magenta")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeMagentaSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.MAGENTA);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Magenta")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeMagentaFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Magenta");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeOrangeSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.orange") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeOrangeItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeOrangeItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.ORANGE)) {
                                    player.playSound(player.getLocation(), fadeOrangeSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.ORANGE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Orange")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeOrangeSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.ORANGE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Orange")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeOrangeFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Orange");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadePinkSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.pink") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadePinkItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadePinkItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.PINK)) {
                                    player.playSound(player.getLocation(), fadePinkSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.PINK);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Pink")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadePinkSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.PINK);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Pink")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadePinkFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Pink");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadePurpleSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.purple") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadePurpleItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadePurpleItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.PURPLE)) {
                                    player.playSound(player.getLocation(), fadePurpleSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.PURPLE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Purple")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadePurpleSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.PURPLE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Purple")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadePurpleFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Purple");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeRedSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.red") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeRedItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeRedItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.RED)) {
                                    player.playSound(player.getLocation(), fadeRedSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.RED);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Red")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeRedSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.RED);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Red")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeRedFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Red");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeWhiteSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.white") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeWhiteItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeWhiteItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.WHITE)) {
                                    player.playSound(player.getLocation(), fadeWhiteSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.WHITE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "White")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeWhiteSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.WHITE);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "White")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeWhiteFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "White");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == fadeYellowSlot) {
                        if(player.hasPermission("respawnfireworks.change.fade.yellow") || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(fadeYellowItem).isPresent() && item.getType() == XMaterial.matchXMaterial(fadeYellowItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.YELLOW)) {
                                    player.playSound(player.getLocation(), fadeYellowSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.remove(DyeColor.YELLOW);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(unsetFadeColor.replace("%fade-color%", "Yellow")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                } else {
                                    player.playSound(player.getLocation(), fadeYellowSound, 1.0F, 1.0F);
                                    List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                                    fadeColors.add(DyeColor.YELLOW);
                                    new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                                    player.sendMessage(MessageUtil.color(setFadeColor.replace("%fade-color%", "Yellow")));
                                    new FireworkMenu(player).openFadeColorMenu();
                                    return;
                                }
                            }
                        } else {
                            player.playSound(player.getLocation(), fadeYellowFailSound, 1.0F, 1.0F);
                            String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", "Yellow");
                            player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                            return;
                        }
                    } else if (slot == backButtonSlot) {
                        if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                            player.playSound(player.getLocation(), backButtonSound, 1.0F, 1.0F);
                            // Returns to the main menu; fade choices were already saved on each
                            // toggle.
                            new FireworkMenu(player).openFireworkMenu();
                            return;
                        }
                    } else {
                        // Unlisted slots play the fade menu's border sound and end.
                        player.playSound(player.getLocation(), borderSound, 1.0F, 1.0F);
                        return;
                    }
                    // Reached when a listed slot matched but its material did not; the click stays
                    // cancelled and the inventory is resynced.
                    e.setCancelled(true);
                    player.updateInventory();

                } else if ((view.getTitle().equals(MessageUtil.color(MessageUtil.centerTitle(fireworkTypeMenu)))) || (view.getTitle().equals(MessageUtil.color(fireworkTypeMenu)))) {
                    // Cancelled before the null check, as in the other branches.
                    e.setCancelled(true);
                    if (item == null) return;
                    backButtonItem = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.material", "OAK_DOOR");
                    // The back button defaults to slot 8 here, not 17: the default type layout
                    // fits in one row, with types at 0 to 4 and slots 5 to 7 left as border.
                    backButtonSlot = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.slot", 8);

                    // Defaults: ball FIREWORK_STAR at 0, large ball FIRE_CHARGE at 1, burst
                    // FEATHER at 2, creeper CREEPER_HEAD at 3, star GOLD_NUGGET at 4.
                    typeBallItem = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.material", "FIREWORK_STAR");
                    typeBallSlot = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.slot", 0);

                    // The config key uses ball_large, the lowercase name of
                    // FireworkEffect.Type.BALL_LARGE, matching the permission node suffix.
                    typeLargeBallItem = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.material", "FIRE_CHARGE");
                    typeLargeBallSlot = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.slot", 1);

                    typeBurstItem = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.material", "FEATHER");
                    typeBurstSlot = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.slot", 2);

                    typeCreeperItem = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.material", "CREEPER_HEAD");
                    typeCreeperSlot = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.slot", 3);

                    typeStarItem = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.material", "GOLD_NUGGET");
                    typeStarSlot = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.slot", 4);

                    // Type-menu sounds use the same UI_BUTTON_CLICK fallback, read from keys under
                    // Type-Menu.
                    backButtonSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    borderSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.border-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeBallSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeLargeBallSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeBurstSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeCreeperSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeStarSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.star-item.click-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.star-item.click-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Type fail sounds also play when the clicked type is already the stored one,
                    // not only on a missing permission.
                    typeBallFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeLargeBallFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeBurstFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeCreeperFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();
                    typeStarFailSound = XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.star-item.fail-sound", "UI_BUTTON_CLICK")).isPresent() ? XSound.matchXSound(plugin.getMainConfig().getOrDefault("Type-Menu.star-item.fail-sound", "UI_BUTTON_CLICK")).get().parseSound() : XSound.UI_BUTTON_CLICK.parseSound();

                    // Ball: node respawnfireworks.change.type.ball or either wildcard; as
                    // elsewhere, the permission is checked before the material.
                    if (slot == typeBallSlot) {
                        if(player.hasPermission("respawnfireworks.change.type.ball") || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(typeBallItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeBallItem).get().parseItem().getType()) {
                                // Choosing the current type is refused: the fail sound and
                                // sameType play, nothing is written and the menu stays as it is.
                                if(new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BALL) {
                                    player.playSound(player.getLocation(), typeBallFailSound, 1.0F, 1.0F);
                                    // With the defaults this sends "&7[&aRespawn&dFireworks&7]
                                    // &cYour type is already set as &6Ball&c!".
                                    player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Ball")));
                                    return;
                                }
                                player.playSound(player.getLocation(), typeBallSound, 1.0F, 1.0F);
                                // Unlike colors, the type is a single value that is replaced
                                // outright, so it cannot be toggled off, only switched to another
                                // type.
                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BALL);
                                // E.g. "&7[&aRespawn&dFireworks&7] &aYou've set your type to
                                // &6Ball&a!" with the default messages.
                                player.sendMessage(MessageUtil.color(setType.replace("%type%", "Ball")));
                                // Reopened after the write so a menu that marks the current type
                                // can pick up the new one.
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            // Refusal path; the default noPermissionToChangeType has no %type%, so
                            // the replace on the next line changes nothing unless the configured
                            // text contains it.
                            player.playSound(player.getLocation(), typeBallFailSound, 1.0F, 1.0F);
                            String newNoPermType = noPermissionToChangeType.replace("%type%", "Ball");
                            player.sendMessage(MessageUtil.color(newNoPermType));
                            return;
                        }
                    } else if (slot == typeLargeBallSlot) {
                        if(player.hasPermission("respawnfireworks.change.type.ball_large") || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(typeLargeBallItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeLargeBallItem).get().parseItem().getType()) {
                                // Same-type test against FireworkEffect.Type.BALL_LARGE; a stored
                                // BALL does not count, so switching from ball to large ball
                                // proceeds.
                                if(new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BALL_LARGE) {
                                    player.playSound(player.getLocation(), typeLargeBallFailSound, 1.0F, 1.0F);
                                    player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Ball Large")));
                                    return;
                                }
                                player.playSound(player.getLocation(), typeLargeBallSound, 1.0F, 1.0F);
                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BALL_LARGE);
                                player.sendMessage(MessageUtil.color(setType.replace("%type%", "Ball Large")));
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            player.playSound(player.getLocation(), typeLargeBallFailSound, 1.0F, 1.0F);
                            String newNoPermType = noPermissionToChangeType.replace("%type%", "Ball Large");
                            player.sendMessage(MessageUtil.color(newNoPermType));
                            return;
                        }
                    } else if (slot == typeBurstSlot) {
                        if(player.hasPermission("respawnfireworks.change.type.burst") || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(typeBurstItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeBurstItem).get().parseItem().getType()) {
                                // A player whose stored type is BURST hears typeBurstFailSound and
                                // gets sameType with "Burst".
                                if(new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.BURST) {
                                    player.playSound(player.getLocation(), typeBurstFailSound, 1.0F, 1.0F);
                                    player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Burst")));
                                    return;
                                }
                                player.playSound(player.getLocation(), typeBurstSound, 1.0F, 1.0F);
                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.BURST);
                                player.sendMessage(MessageUtil.color(setType.replace("%type%", "Burst")));
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            player.playSound(player.getLocation(), typeBurstFailSound, 1.0F, 1.0F);
                            String newNoPermType = noPermissionToChangeType.replace("%type%", "Burst");
                            player.sendMessage(MessageUtil.color(newNoPermType));
                            return;
                        }
                    } else if (slot == typeCreeperSlot) {
                        if(player.hasPermission("respawnfireworks.change.type.creeper") || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            // The clicked head was reduced to its material at the start, so any
                            // CREEPER_HEAD stack matches regardless of its other data.
                            if (XMaterial.matchXMaterial(typeCreeperItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeCreeperItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.CREEPER) {
                                    player.playSound(player.getLocation(), typeCreeperFailSound, 1.0F, 1.0F);
                                    player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Creeper")));
                                    return;
                                }
                                player.playSound(player.getLocation(), typeCreeperSound, 1.0F, 1.0F);
                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.CREEPER);
                                player.sendMessage(MessageUtil.color(setType.replace("%type%", "Creeper")));
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            player.playSound(player.getLocation(), typeCreeperFailSound, 1.0F, 1.0F);
                            String newNoPermType = noPermissionToChangeType.replace("%type%", "Creeper");
                            player.sendMessage(MessageUtil.color(newNoPermType));
                            return;
                        }
                    } else if (slot == typeStarSlot) {
                        if(player.hasPermission("respawnfireworks.change.type.star") || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
                            if (XMaterial.matchXMaterial(typeStarItem).isPresent() && item.getType() == XMaterial.matchXMaterial(typeStarItem).get().parseItem().getType()) {
                                if(new PlayerDataHandler(player).getFireworkType() == FireworkEffect.Type.STAR) {
                                    player.playSound(player.getLocation(), typeStarFailSound, 1.0F, 1.0F);
                                    player.sendMessage(MessageUtil.color(sameType.replace("%type%", "Star")));
                                    return;
                                }
                                player.playSound(player.getLocation(), typeStarSound, 1.0F, 1.0F);
                                // Overwrites whatever type was stored, e.g. CREEPER becomes STAR.
                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.STAR);
                                player.sendMessage(MessageUtil.color(setType.replace("%type%", "Star")));
                                new FireworkMenu(player).openTypeMenu();
                                return;
                            }
                        } else {
                            player.playSound(player.getLocation(), typeStarFailSound, 1.0F, 1.0F);
                            String newNoPermType = noPermissionToChangeType.replace("%type%", "Star");
                            player.sendMessage(MessageUtil.color(newNoPermType));
                            return;
                        }
                    } else if (slot == backButtonSlot) {
                        if (XMaterial.matchXMaterial(backButtonItem).isPresent() && item.getType() == XMaterial.matchXMaterial(backButtonItem).get().parseItem().getType()) {
                            player.playSound(player.getLocation(), backButtonSound, 1.0F, 1.0F);
                            // Returns to the main menu; the type was already saved when it was
                            // chosen.
                            new FireworkMenu(player).openFireworkMenu();
                            return;
                        }
                    } else {
                        // Slots 5 to 7 and any others that are not buttons play the type menu's
                        // border sound.
                        player.playSound(player.getLocation(), borderSound, 1.0F, 1.0F);
                        return;
                    }
                    // Reached when a type or back slot matched but its material did not; the click
                    // stays cancelled and the inventory is resynced.
                    e.setCancelled(true);
                    player.updateInventory();
                }
                // Ends every top-inventory click, including clicks in top inventories of views
                // whose title matches none of the menus, which pass through untouched.
                return;
            }
        } catch (Exception ex) {
            // Logs a one-line notice with the plugin name, then the stack trace. The event keeps
            // whatever cancellation was set before the failure, so a failure inside a menu branch
            // still leaves the click blocked, and onMenuClick cancels it as well.
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Failed to register firework menu click!");
            ex.printStackTrace();
        }
    }
}
