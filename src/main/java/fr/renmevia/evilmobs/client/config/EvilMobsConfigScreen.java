/*
 * Shows an editor for the mod's config: the constructor copies each current value into a field,
 * the buttons change only those copies, and Save hands all eleven to ModConfig.apply in one call
 * before returning to the parent screen. Small helpers compute the layout from the screen size, so
 * init and render place buttons and labels on the same eleven rows: two on/off toggles, then nine
 * spawn weights. Render paints a panel and striped rows, then draws labels and weight numbers from
 * the fields each frame.
 */
package fr.renmevia.evilmobs.client.config;

import fr.renmevia.evilmobs.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class EvilMobsConfigScreen extends class_437 {
    /**
     * Bounds and step for every spawn weight; clamp keeps each value in 0 to 1000, and the buttons
     * move it in tens.
     */
    private static final int MIN_WEIGHT = 0;
    private static final int MAX_WEIGHT = 1000;
    private static final int STEP = 10;
    /**
     * Width of the control column at the right of each row; the toggles fill it and the weight
     * buttons span 36 to 128 inside it.
     */
    private static final int CONTROL_WIDTH = 132;

    private final class_437 parent;
    /**
     * Working copies of the config; nothing reaches ModConfig until Save.
     */
    private boolean mobDestruction;
    private boolean reversePhantomFireSpread;
    private int stoneGolem;
    private int deepslateGolem;
    private int goblin;
    private int webStalker;
    private int evilMushroom;
    private int redShark;
    private int beehiveZombie;
    private int crawlerZombie;
    private int lightningRodZombie;

    public EvilMobsConfigScreen(class_437 parent) {
        super(class_2561.method_43471("evilmobs.config.title"));
        this.parent = parent;
        this.mobDestruction = ModConfig.getMobDestruction();
        this.reversePhantomFireSpread = ModConfig.getReversePhantomFireSpread();
        this.stoneGolem = ModConfig.getStoneGolemSpawnWeight();
        this.deepslateGolem = ModConfig.getDeepslateGolemSpawnWeight();
        this.goblin = ModConfig.getGoblinSpawnWeight();
        this.webStalker = ModConfig.getWebStalkerSpawnWeight();
        this.evilMushroom = ModConfig.getEvilMushroomSpawnWeight();
        this.redShark = ModConfig.getRedSharkSpawnWeight();
        this.beehiveZombie = ModConfig.getBeehiveZombieSpawnWeight();
        this.crawlerZombie = ModConfig.getCrawlerZombieSpawnWeight();
        this.lightningRodZombie = ModConfig.getLightningRodZombieSpawnWeight();
    }

    /**
     * Builds all buttons from the current screen size. Rows 0 and 1 are the toggles and rows 2 to
     * 10 the weights, in the same order render draws their labels.
     */
    @Override
    protected void method_25426() {
        int firstY = firstRowY();
        int row = rowHeight();
        int controlX = controlX();

        // The toggle rewrites its own message after flipping, since the text is fixed when the
        // button is built.
        this.method_37063(class_4185.method_46430(destructionText(), button -> {
            this.mobDestruction = !this.mobDestruction;
            button.method_25355(destructionText());
        }).method_46434(controlX, firstY, CONTROL_WIDTH, 20).method_46431());

        this.method_37063(class_4185.method_46430(reversePhantomFireText(), button -> {
            this.reversePhantomFireSpread = !this.reversePhantomFireSpread;
            button.method_25355(reversePhantomFireText());
        }).method_46434(controlX, firstY + row, CONTROL_WIDTH, 20).method_46431());

        // Each row passes a getter and setter lambda for its field, so one helper serves all nine
        // weights.
        addWeightButtons(controlX, firstY + row * 2, () -> this.stoneGolem, value -> this.stoneGolem = value);
        addWeightButtons(controlX, firstY + row * 3, () -> this.deepslateGolem, value -> this.deepslateGolem = value);
        addWeightButtons(controlX, firstY + row * 4, () -> this.goblin, value -> this.goblin = value);
        addWeightButtons(controlX, firstY + row * 5, () -> this.webStalker, value -> this.webStalker = value);
        addWeightButtons(controlX, firstY + row * 6, () -> this.evilMushroom, value -> this.evilMushroom = value);
        addWeightButtons(controlX, firstY + row * 7, () -> this.redShark, value -> this.redShark = value);
        addWeightButtons(controlX, firstY + row * 8, () -> this.beehiveZombie, value -> this.beehiveZombie = value);
        addWeightButtons(controlX, firstY + row * 9, () -> this.crawlerZombie, value -> this.crawlerZombie = value);
        addWeightButtons(controlX, firstY + row * 10, () -> this.lightningRodZombie, value -> this.lightningRodZombie = value);

        int bottom = bottomButtonsY();
        int center = this.field_22789 / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("evilmobs.config.save"), button -> {
            // Writes all eleven working values in one call; they are already in bounds because
            // every change goes through clamp.
            ModConfig.apply(
                this.mobDestruction,
                this.reversePhantomFireSpread,
                this.stoneGolem,
                this.deepslateGolem,
                this.goblin,
                this.webStalker,
                this.evilMushroom,
                this.redShark,
                this.beehiveZombie,
                this.crawlerZombie,
                this.lightningRodZombie
            );
            this.method_25419();
        }).method_46434(center - 104, bottom, 100, 20).method_46431());

        // Cancel only closes, so the working copies are dropped and ModConfig keeps its values.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> this.method_25419())
            .method_46434(center + 4, bottom, 100, 20).method_46431());
    }

    /**
     * Adds the minus and plus buttons at controlX+36 and controlX+84, each 44 wide. They update no
     * label, because drawWeight reads the field afresh each frame. Example: pressing plus on 995
     * gives clamp(1005), which is 1000.
     */
    private void addWeightButtons(int controlX, int y, IntGetter getter, IntSetter setter) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-" + STEP), button ->
            setter.set(clamp(getter.get() - STEP))
        ).method_46434(controlX + 36, y, 44, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+" + STEP), button ->
            setter.set(clamp(getter.get() + STEP))
        ).method_46434(controlX + 84, y, 44, 20).method_46431());
    }

    /**
     * Pins a value into MIN_WEIGHT..MAX_WEIGHT, so -5 becomes 0 and 1005 becomes 1000.
     */
    private static int clamp(int value) {
        return Math.max(MIN_WEIGHT, Math.min(MAX_WEIGHT, value));
    }

    private class_2561 destructionText() {
        return class_2561.method_43471(this.mobDestruction
            ? "evilmobs.config.mob_destruction.on"
            : "evilmobs.config.mob_destruction.off");
    }

    private class_2561 reversePhantomFireText() {
        return class_2561.method_43471(this.reversePhantomFireSpread
            ? "evilmobs.config.reverse_phantom_fire.on"
            : "evilmobs.config.reverse_phantom_fire.off");
    }

    /**
     * Draws nothing, since the base render would draw the background again over the stripes.
     * The render below draws it once, first.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        int left = contentLeft();
        int width = contentWidth();
        int firstY = firstRowY();
        int row = rowHeight();
        int controlX = controlX();
        // Labels get the room from left to 20 short of controlX, with 70 as a floor; at width 854,
        // left is 167 and controlX is 547, so labels get 360.
        int labelWidth = Math.max(70, controlX - left - 20);

        // The panel spans eleven rows, from 8 above the first row to 2 short of where a twelfth
        // row would start.
        context.method_25294(left - 6, firstY - 8, left + width + 6, firstY + row * 11 - 2, 0x66000000);
        for (int index = 0; index < 11; index++) {
            // Only the even rows 0, 2, 4, 6, 8 and 10 get a 26-high stripe starting 3 above the
            // row, which shades alternate rows.
            if ((index & 1) == 0) {
                int y = firstY + index * row - 3;
                context.method_25294(left, y, left + width, y + 26, 0x22111111);
            }
        }
        // Called after the panel and stripes, so whatever it draws lands on top of them.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFF);

        drawLabel(context, "evilmobs.config.mob_destruction", firstY, left + 8, labelWidth);
        drawLabel(context, "evilmobs.config.reverse_phantom_fire", firstY + row, left + 8, labelWidth);
        drawWeight(context, "evilmobs.config.stone_golem", this.stoneGolem, firstY + row * 2, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.deepslate_golem", this.deepslateGolem, firstY + row * 3, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.goblin", this.goblin, firstY + row * 4, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.web_stalker", this.webStalker, firstY + row * 5, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.evil_mushroom", this.evilMushroom, firstY + row * 6, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.red_shark", this.redShark, firstY + row * 7, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.beehive_zombie", this.beehiveZombie, firstY + row * 8, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.crawler_zombie", this.crawlerZombie, firstY + row * 9, left + 8, labelWidth, controlX);
        drawWeight(context, "evilmobs.config.lightning_rod_zombie", this.lightningRodZombie, firstY + row * 10, left + 8, labelWidth, controlX);

        // The hint sits 13 above the Save and Cancel row, so it moves with them when
        // bottomButtonsY is clamped.
        context.method_27534(this.field_22793, class_2561.method_43471("evilmobs.config.restart"), this.field_22789 / 2, bottomButtonsY() - 13, 0xAAAAAA);
    }

    /**
     * Translates the key, shortens the text to maxWidth if needed and draws it 6 below the row
     * top.
     */
    private void drawLabel(class_332 context, String key, int y, int x, int maxWidth) {
        String full = class_2561.method_43471(key).getString();
        String fitted = fitLabel(full, maxWidth);
        context.method_27535(this.field_22793, class_2561.method_43470(fitted), x, y + 6, 0xE0E0E0);
    }

    private void drawWeight(class_332 context, String key, int value, int y, int labelX, int labelWidth, int controlX) {
        drawLabel(context, key, y, labelX, labelWidth);
        // The number is centred at controlX+17, in the 36-wide gap left of the minus button.
        context.method_27534(this.field_22793, class_2561.method_43470(Integer.toString(value)), controlX + 17, y + 6, 0xFFFFFF);
    }

    /**
     * Returns the text unchanged when it fits; otherwise it passes the room left after the
     * ellipsis, at least 1, to method_27523 and appends the ellipsis.
     */
    private String fitLabel(String text, int maxWidth) {
        if (this.field_22793.method_1727(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "…";
        return this.field_22793.method_27523(text, Math.max(1, maxWidth - this.field_22793.method_1727(ellipsis))) + ellipsis;
    }

    private int contentWidth() {
        // Keeps the width between 280 and 520, leaving 12 on each side when it can: width 854
        // gives 520, width 400 gives 376, and width 200 gives 280, wider than the screen.
        return Math.max(280, Math.min(520, this.field_22789 - 24));
    }

    private int contentLeft() {
        // Centres the content; the result goes negative when contentWidth exceeds the screen, e.g.
        // (200 - 280) / 2 = -40.
        return (this.field_22789 - contentWidth()) / 2;
    }

    private int controlX() {
        return contentLeft() + contentWidth() - CONTROL_WIDTH - 8;
    }

    /**
     * Three height bands: below 280, below 360, and the rest. rowHeight uses the same bands, so
     * the rows stay in step with the first row.
     */
    private int firstRowY() {
        if (this.field_22790 < 280) {
            return 28;
        }
        return this.field_22790 < 360 ? 36 : 48;
    }

    private int rowHeight() {
        if (this.field_22790 < 280) {
            return 20;
        }
        return this.field_22790 < 360 ? 23 : 28;
    }

    /**
     * Prefers 15 below the eleventh row but never closer than 28 to the bottom edge: height 480
     * gives 48 + 28*11 + 15 = 371, which is below 452, so the result is 371.
     */
    private int bottomButtonsY() {
        int preferred = firstRowY() + rowHeight() * 11 + 15;
        return Math.min(this.field_22790 - 28, preferred);
    }

    /**
     * Both Save and Cancel end here; it returns to the parent only when field_22787 is non-null.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * IntGetter and IntSetter let addWeightButtons read and write any of the int fields through
     * lambdas.
     */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface IntGetter {
        int get();
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface IntSetter {
        void set(int value);
    }
}
