/*
 * A panel for raising or lowering the level of one skill slot of a unit. The constructor fixes the
 * slot index, loads the textures and builds the up and down buttons, the level labels, a
 * description panel and an icon. bindPlayer has to run before the first update, because onUpdate
 * and the static helpers all read player. bindPlayer fills the labels and the description and
 * chooses which buttons and background apply. Each frame, onUpdate restyles the buttons from the
 * unit's level, points and slot level, and moves the window to the status panel's position plus
 * offset. The static helpers carry out the checks and the point bookkeeping for the window they
 * are given.
 */
package v01.MD.window;

import java.util.MissingFormatArgumentException;

import v01.MD.R;
import app.core.GameState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.ChainButton;
import app.mastery.SkillBase;
import shop.EquipmentScreen;
import app.util.BaseSprite;
import app.util.Vector2;

/** スキルアップグレード画面
 */
public final class SkillUpgradeWindow
    extends BaseWindow
{
    /**
     * Set by bindPlayer; null before that call.
     */
    Unit player;
    /**
     * Built by updateButtons for non-passive skills, and handed to the confirm dialog as its
     * confirm and cancel actions.
     */
    public ClickAction activeAction, passiveAction;
    /**
     * True when the slot's skill is enabled; confirmUpgrade uses it to choose the active-skill or
     * passive-skill prompt.
     */
    boolean isActive = false;
    /**
     * Message key used as the format for the level-limit line of the description panel.
     */
    public UiMessage mode = UiMessage.UPGRADE_LIMITLEVEL;
    /**
     * Copied from the slot in bindPlayer, and used only to build the level text.
     */
    int currentLevel = 0, maxLevel = 0;
    String currentLevelText = "", maxLevelText = "";
    
    /** 強化確認メッセージを表示、条件を満たさない場合は警告を表示
     */
    static void confirmUpgrade(SkillUpgradeWindow window)
    {
        // skillIndex is the constructor's classID and must be a valid index into player.buffSlots.
        SkillBase skill = window.player.buffSlots.get(window.skillIndex);
        // The checks run in order and only the first one that fails raises an alert: the slot is
        // at max level, then no points are left (used levelPoints have reached the skillPoints
        // allowance), then the skill's required level is above the unit's level. For example, with
        // 3 points allowed and 3 used, the no-points alert appears even if the level is also too
        // low.
        if (skill.currentLevel.getValue() >= skill.maxLevel.getValue())
        {
            window.uiManager.alertBox.setTitle(
                    Messages.getText(UiMessage.UPGRADE_SKILL_MAX_REACHED));
            window.uiManager.alertBox.open();
        }
        else if (window.player.levelPoints.getValue() >= window.player.skillPoints.getValue())
        {
            window.uiManager.alertBox.setTitle(
                    Messages.getText(UiMessage.UPGRADE_NO_SKILL_POINT));
            window.uiManager.alertBox.open();
        }
        else if (skill.getValue() > window.player.level.getValue())
        {
            window.uiManager.alertBox.setTitle(
                    Messages.getText(UiMessage.UPGRADE_LIMITLEVEL));
            // The extra line puts the required level into the limit message.
            window.uiManager.alertBox.addLine(String.format(
                    Messages.getText(UiMessage.UPGRADE_LIMITLEVEL2),
                    skill.getValue()));
            window.uiManager.alertBox.open();
        }
        else
        {
            // Every check passed, so the shared confirm dialog is filled with the skill's title,
            // its level history and the prompt.
            BattleMessageWindow confirm = window.uiManager.confirmDialog;
            confirm.setConfirmAction(window.activeAction);
            confirm.setCancelAction(window.passiveAction);
            String title = skill.labels[GameState.busyCount];
            // The dialog is cleared first so text from an earlier confirmation does not remain.
            confirm.clear();
            confirm.addMessage(title, 40);
            for (int i = 0; i < skill.history.size(); i++)
            {
                confirm.addMessage(skill.describeLevel(i), 28);
            }
            // A disabled skill gets one more line from describeNext.
            if (!skill.enabled)
            {
                confirm.addMessage(skill.describeNext(), 28);
            }
            // Active skills get the styled active prompt in red with a teal shadow; passive skills
            // get the plain passive prompt.
            if (window.isActive)
            {
                confirm.addStyledMessage(Messages.getText(UiMessage.UPGRADE_YES_NO_GET_ACTIVE2),
                        24, 7, Color.RED_SOFT, Color.DARK_TEAL);
                confirm.open();
            }
            else
            {
                confirm.addMessage(Messages.getText(UiMessage.UPGRADE_YES_NO_GET_PASSIVE), 24);
                confirm.open();
            }
            // The attach panel starts closing once the confirm dialog is open; this method does
            // not change levels or points itself.
            window.uiManager.attachPanel.startClose();
        }
    }
    
    /** スキルレベルを1下げ、ポイントを戻す
     */
    static void levelDown(SkillUpgradeWindow window)
    {
        // The guard stops this method from taking the level below 0. Each step refunds one used
        // point and lowers the level by one.
        if (window.player.buffSlots.get(window.skillIndex).currentLevel.getValue() > 0)
        {
            window.player.levelPoints.addValue(-1);
            window.player.buffSlots.get(window.skillIndex).currentLevel.addValue(-1);
            // Effects are rebuilt and the status panel refreshed after every change, so the stats
            // shown match the new level.
            window.player.resetEffects();
            window.uiManager.statusPanel.refresh(window.player);
        }
    }
    
    /** スキルレベルを1上げ、ポイントを消費
     */
    static void levelUp(SkillUpgradeWindow window)
    {
        // Runs none of the checks in confirmUpgrade: each call spends one point and adds one level
        // unconditionally.
        window.player.levelPoints.addValue(1);
        window.player.buffSlots.get(window.skillIndex).currentLevel.addValue(1);
        window.player.resetEffects();
        window.uiManager.statusPanel.refresh(window.player);
    }
    
    public SkillUpgradeWindow(SpriteLayer renderer, int depth, int classID,
            EquipmentScreen uiManager)
    {
        // Starts on the base background; updateButtons switches to the skill background when the
        // slot is enabled.
        super(renderer, depth, R.drawable.upgrade_base);
        
        resetScale();

        TextureManager.load(R.drawable.upgrade_base);
        TextureManager.load(R.drawable.upgrade_skill);
        TextureManager.load(R.drawable.button_upgrade_up);
        TextureManager.load(R.drawable.button_upgrade_up2);
        TextureManager.load(R.drawable.button_upgrade_down);
        TextureManager.load(R.drawable.button_upgrade_down2);
        // skillIcons is indexed by GameState.busyCount, so the value must be 0, 1 or 2 or the
        // lookup throws.
        TextureManager.load(skillIcons[GameState.busyCount]);
        
        this.uiManager = uiManager;
		
        // classID is kept as the index into player.buffSlots that every method uses.
        this.skillIndex = classID;
        
        // onUpdate rewrites position every frame from the status panel; offset is added on top of
        // it.
        position = new Vector2();
        offset = new Vector2();
        
        // The up button sits 68 above the down button (34 + 70 versus 34 + 2).
        upButton = new ChainButton(renderer,
                new FusionWindowSubmitAction(this), null,
                depth, new Vector2(148.0f, 34 + 70), new Vector2(),
                R.drawable.button_upgrade_up);

        downButton = new ChainButton(renderer,
                new ReloadWorldmapAction(this), null,
                depth, new Vector2(148.0f, 34 + 2), new Vector2(),
                R.drawable.button_upgrade_down);
        
        upButton.setParent(this);
        downButton.setParent(this);
        
        // Registering the buttons with the window lets them receive its touches.
        addInputHandler(upButton);
        addInputHandler(downButton);
        
        // LV表記
        levelLabel = new BitmapLabel(renderer);
        levelLabel.depth = depth + 2;
        levelLabel.position.set(60f, 5f);
        levelLabel.fontSize = 24;
        levelLabel.alignCenter = true;
        levelLabel.bold = true;
        levelLabel.setTextAndRefresh("");
        addEffect(levelLabel);
        levelLabel.setVisibilityProvider(this);
        
        // Limit LV 表記
        limitLevelLabel = new BitmapLabel(renderer);
        limitLevelLabel.depth = depth + 2;
        limitLevelLabel.position.set(60f, 62f);
        limitLevelLabel.fontSize = 24;
        limitLevelLabel.alignCenter = true;
        limitLevelLabel.bold = true;
        limitLevelLabel.italic = true;
        limitLevelLabel.setTextAndRefresh("");
        limitLevelLabel.outlineColor.copyFrom(Color.RED_SOFT);
        limitLevelLabel.shadowColor.copyFrom(Color.DARK_TEAL);
        addEffect(limitLevelLabel);
        limitLevelLabel.setVisibilityProvider(this);
        // The limit text is set once here; bindPlayer only shows or hides this label.
        limitLevelLabel.setTextAndRefresh(
                Messages.getText(UiMessage.UPGRADE_LIMITLEVEL2));
        limitLevelLabel.setScale(80f);
        
        // 必要LV 表記
        requiredLevelLabel = new BitmapLabel(renderer);
        requiredLevelLabel.depth = depth + 2;
        requiredLevelLabel.position.set(60f, 38f);
        requiredLevelLabel.fontSize = 24;
        requiredLevelLabel.alignCenter = true;
        requiredLevelLabel.bold = true;
        requiredLevelLabel.italic = true;
        requiredLevelLabel.setTextAndRefresh("");
        requiredLevelLabel.outlineColor.setRgba(1f, 0.2f, 0.2f, 1f);
        requiredLevelLabel.shadowColor.setRgba(0.2f, 0.2f, 0.2f, 1f);
        addEffect(requiredLevelLabel);
        requiredLevelLabel.setVisibilityProvider(this);
        
        // The description panel is one layer above the window and receives input like the buttons
        // do.
        descriptionPanel = new ItemButton(renderer, depth + 1,
                uiManager.attachPanel);
        addInputHandler(descriptionPanel);
        descriptionPanel.setParent(this);
        descriptionPanel.position.set(20f, 20f);
        
        // Hidden or shown by updateButtons, depending on whether the slot's skill is enabled.
        iconSprite = new BaseSprite(skillIcons[GameState.busyCount], this.renderer, depth + 2);
        iconSprite.position.set(10f, 100f);
        iconSprite.setParent(this);
        addNode(iconSprite);
    }
    
    @Override
    public final void onUpdate()
    {
        // The up button gets its normal image only when the unit's level meets the skill's
        // required level, points remain (skillPoints above the used levelPoints) and the slot is
        // below its max. For example, at unit level 10 with required level 12, the greyed image is
        // used whatever the point totals are.
        if(player.level.getValue() >= this.player.buffSlots.get(skillIndex).getValue()
                && player.skillPoints.getValue() > player.levelPoints.getValue())
        {
            SkillBase skill = player.buffSlots.get(skillIndex);
            if(skill.maxLevel.getValue() <= skill.currentLevel.getValue())
            {
                // 上限達成済みなら無効
                upButton.setImageId(R.drawable.button_upgrade_up2);
            }
            else
            {
                upButton.setImageId(R.drawable.button_upgrade_up);
            }
        }
        else
        {
            upButton.setImageId(R.drawable.button_upgrade_up2);
        }

        // At level 0 the down button is faded to 0.2 alpha with its greyed image; otherwise its
        // alpha follows the window tint.
        if(player.buffSlots.get(skillIndex).currentLevel.getValue()==0)
        {
            downButton.color.alpha = 0.2f;
            downButton.setImageId(R.drawable.button_upgrade_down2);
        }
        else
        {
            downButton.color.alpha = tint.alpha;
            downButton.setImageId(R.drawable.button_upgrade_down);
        }
        // Copying the status panel's position every frame keeps this window at the panel's
        // position plus offset as the panel moves.
        Vector2 statusPosition = uiManager.statusPanel.position;
        this.position.set(statusPosition);
        position.add(offset);
    }
    
    @Override
    public final void drawMessages()
    {
    }

    /** 強化画面に表示するPlayerを設定
     */
    public final void bindPlayer(Unit player)
    {
        this.player = player;

        this.currentLevel = player.buffSlots.get(skillIndex).currentLevel.getValue();
        this.maxLevel = player.buffSlots.get(skillIndex).maxLevel.getValue();
		SkillBase skill = this.player.buffSlots.get(skillIndex);

        currentLevelText = "";
        // currentLevel / 10 == 0 holds for levels 0 to 9, so a single-digit level gets a leading
        // space; level 3 out of 10 becomes " 3 /  10" with the max padded the same way when it is
        // below 10.
        if (currentLevel / 10 == 0)
        {
            // 1桁レベルなら空白文字を挿入して位置合わせ
            currentLevelText = " ";
        }
        currentLevelText += currentLevel;
        maxLevelText = "";
        if (maxLevel / 10 == 0)
        {
            // 1桁レベルなら空白文字を挿入して位置合わせ
            maxLevelText = " ";
        }
        maxLevelText += maxLevel;
        levelLabel.setTextAndRefresh(currentLevelText + " / " + maxLevelText);

        // 必要Levelがプレイヤーのレベルより大きい場合、グレーアウトし、
        // 表記を追加
        if (player.level.getValue() < skill.getValue())
        {
            // When the required level is above the unit's level, both limit labels are shown and
            // the description is dimmed to half alpha.
            limitLevelLabel.visible = true;
            requiredLevelLabel.visible = true;
            requiredLevelLabel.setTextAndRefresh("" + skill.getValue());
            descriptionPanel.color.alpha = 0.5f;
        }
        else
        {
            // 該当しない場合は初期化
            limitLevelLabel.visible = false;
            requiredLevelLabel.visible = false;
            descriptionPanel.color.alpha = 1f;
        }

		// 説明パネルの内容編集
		descriptionPanel.lines.clear();
		// Both lists are cleared first so that binding again does not stack lines from the
		// previous unit.
		descriptionPanel.lineSizes.clear();

        descriptionPanel.addLine(skill.labels[GameState.busyCount], 40);
        
        // If building a line throws MissingFormatArgumentException, the lines added so far are
        // kept, setIcon is skipped and pressed is set to false.
        try
        {
            for (int i = 0; i < skill.history.size(); i++)
            {
                descriptionPanel.addLine(skill.history.get(i)[GameState.busyCount],
                		24);
            }
            if(!skill.enabled)
            {
                descriptionPanel.addLine(skill.describeNext(),
                    24);
            }
            descriptionPanel.setIcon(skill.selectedIndex);
        }
        catch(MissingFormatArgumentException e)
        {
            descriptionPanel.pressed = false;
        }

        if(skill.getValue() > this.player.level.getValue())
        {
            // The required level is formatted into the message chosen by mode; the label is empty
            // when the unit's level is high enough.
            descriptionPanel.label = String.format(Messages.getText(mode),
                    skill.getValue());
        }
        else
        {
            descriptionPanel.label = "";
        }

        // Runs last, so the button state reflects the unit that was just bound.
        updateButtons();
    }
    
    private void updateButtons()
    {
        // Everything is reset to visible and active first, so an earlier disable does not carry
        // over to a new bind.
        upButton.visible = true;
        downButton.visible = true;
        setActive(true);
        
        SkillBase skill = player.buffSlots.get(skillIndex);
        
        // Passive skills hide both buttons and deactivate the window, and their actions are not
        // rebuilt.
        if(skill.passive)
        {
            disableButtons();
        }
        else
        {
            // An enabled slot shows the icon and the skill background; a disabled slot shows the
            // base background.
            if(player.buffSlots.get(skillIndex).enabled)
            {
                isActive = true;
                iconSprite.visible = true;
                setLayer(R.drawable.upgrade_skill);
            }
            else
            {
                isActive = false;
                iconSprite.visible = false;
                setLayer(R.drawable.upgrade_base);
            }
            
            // New actions are created on each bind, and confirmUpgrade passes them to the confirm
            // dialog.
            activeAction = new RetryScreenAction(this);
            passiveAction = new ScreenCloseAction(this);

            // 既に他のActiveスキルが有効化されている場合は灰色
            if(isActive && skill.currentLevel.getValue()==0
                    && player.classId.getValue()!=0)
            {
                // An enabled slot still at level 0 is greyed out when any enabled slot already has
                // a level above 0, unless classId is 0. This slot is part of the loop, but its
                // level is 0, so it never matches itself.
                for(SkillBase s : player.buffSlots)
                {
                    if(s.enabled && s.currentLevel.getValue()>0)
                    {
                        disableButtons();
                        break;
                    }
                }
            }
        }
    }
    
    private void disableButtons()
    {
        upButton.visible = false;
        downButton.visible = false;
        setActive(false);
    }
    
    public final void setParentWindow(MessagePopup msg)
    {
        // Gives the description panel the popup it uses as its message box.
        descriptionPanel.messageBox = msg;
    }

    /** 強化試行ボタンを取得
     */
    public final ChainButton getUpButton()
    {
        return upButton;
    }

    public final ChainButton getDownButton()
    {
        return downButton;
    }

    EquipmentScreen uiManager;
    int skillIndex;
    public Vector2 offset;
    /**
     * Three entries indexed by GameState.busyCount; the last two entries are the same drawable.
     */
    private static final int[] skillIcons = new int[] { R.drawable.sub_mastery_word_skill,
            R.drawable.sub_mastery_word_skill_en, R.drawable.sub_mastery_word_skill_en };
    private ChainButton upButton;
    private ChainButton downButton;
    private BitmapLabel levelLabel;
    private BitmapLabel limitLevelLabel, requiredLevelLabel;
    private ItemButton descriptionPanel;
    private BaseSprite iconSprite;
}
