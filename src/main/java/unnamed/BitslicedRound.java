/*
 * Applies a fixed boolean network to the bit-slice words of a shared CipherState and rewrites many
 * of those words in place on each call to transform. The object keeps only a reference to the
 * state, so every holder of the same CipherState sees the changes, and each call starts from
 * whatever was last left there. All one thousand assignments use only AND, OR, XOR and NOT, with
 * no shifts, branches or lookups, so each bit position of the words is computed without reference
 * to any other position. The order of the assignments matters because many words are reused as
 * scratch and overwritten while later lines still depend on them.
 */
package unnamed;

/**
 * One round of a bitsliced boolean circuit that updates the shared slice words
 * of the cipher state in place. The byte array arguments are not read.
 */
final class BitslicedRound implements BlockTransform {

    /**
     * Holds the reference passed to the constructor, not a copy; transform reads and writes its
     * fields directly, so the results persist between calls and are visible to any other code that
     * holds the same CipherState.
     */
    final CipherState state;

    /**
     * Stores the argument without a check; a null state is accepted here and fails only with a
     * NullPointerException at the first field access in transform.
     */
    BitslicedRound(final CipherState cipherState) {
        this.state = cipherState;
    }

    /**
     * Runs the whole network once over the current slice words and returns nothing; the effect is
     * only on this.state, and since the two arrays go unused either may be null. Calls sharing one
     * CipherState must not overlap, as nothing here locks the state and the steps rely on reading
     * each other's writes in sequence.
     */
    @Override
    public void transform(final byte[] input, final byte[] output) {
        // slice160 takes in slice120 while slice120 still holds its incoming value; slice120 is
        // reused as scratch a few lines down, so moving these lines below that point would fold in
        // a different value. slice148 then absorbs the updated slice160 before slice160 is itself
        // overwritten.
        this.state.slice160 ^= this.state.slice120;
        this.state.slice160 ^= this.state.slice25;
        this.state.slice148 ^= this.state.slice160;
        // slice121 is narrowed to bits also set in slice25 and then mixed with slice150 while
        // slice150 still holds its incoming value, which is replaced two lines later. One bit
        // traced: slice121=1, slice25=0, slice150=1 gives 0 after the AND and 1 after the XOR.
        this.state.slice121 &= this.state.slice25;
        this.state.slice121 ^= this.state.slice150;
        // From here slice150 holds slice1 XOR slice55 and serves as a scratch input; its earlier
        // value survives only in what slice121 absorbed just above.
        this.state.slice150 = this.state.slice1 ^ this.state.slice55;
        this.state.slice160 = this.state.slice150 ^ this.state.slice39;
        // (slice39 | slice150) ^ slice150 equals slice39 & ~slice150: the OR sets every bit of
        // slice150 and the XOR clears those same bits again. Bit check: 39=1,150=0 gives 1;
        // 39=1,150=1 gives 1 then 0; 39=0,150=1 gives 1 then 0.
        this.state.slice120 = this.state.slice39 | this.state.slice150;
        this.state.slice120 ^= this.state.slice150;
        this.state.slice73 ^= this.state.slice120;
        // The OR has to be recomputed because slice120 was just reduced to slice39 & ~slice150 and
        // slice73 has already absorbed it.
        this.state.slice120 = this.state.slice39 | this.state.slice150;
        this.state.slice120 &= ~this.state.slice63;
        this.state.slice120 ^= this.state.slice155;
        this.state.slice145 ^= this.state.slice120;
        // slice120 is rebuilt by an AND-NOT, XOR, OR chain and finally XORed with slice73, which
        // by now contains the earlier slice120 result; slice73 is overwritten on the next line, so
        // this read must stay before it.
        this.state.slice120 = this.state.slice1 & ~this.state.slice39;
        this.state.slice120 ^= this.state.slice55;
        this.state.slice120 |= this.state.slice63;
        this.state.slice120 ^= this.state.slice138;
        this.state.slice120 |= this.state.slice47;
        this.state.slice120 ^= this.state.slice73;
        // slice73 is rebuilt from slice1 XOR slice17, kept only where slice25 is set, mixed with
        // slice147's incoming value, cleared where slice63 is set and XORed with the slice121
        // result formed at the top of the method.
        this.state.slice73 = this.state.slice1 ^ this.state.slice17;
        this.state.slice73 &= this.state.slice25;
        this.state.slice73 ^= this.state.slice147;
        this.state.slice73 &= ~this.state.slice63;
        this.state.slice73 ^= this.state.slice121;
        // The slice73 result passes into slice99 and from there into slice26, so slice26 has
        // changed before the next two lines derive slice99 = slice26 & ~slice42 and slice73 =
        // slice42 | slice26 from it. Example bit: slice26=1, slice42=0 gives slice99=1 and
        // slice73=1; slice26=1, slice42=1 gives 0 and 1.
        this.state.slice99 ^= this.state.slice73;
        this.state.slice26 ^= this.state.slice99;
        this.state.slice99 = this.state.slice26 & ~this.state.slice42;
        this.state.slice73 = this.state.slice42 | this.state.slice26;
        // slice147 becomes slice55 & slice1 and is the shared input of the next stretch until it
        // is redefined further down; slice138 takes it gated by slice63, mixed with slice141's
        // incoming value and cleared wherever slice47 is set.
        this.state.slice147 = this.state.slice55 & this.state.slice1;
        this.state.slice138 = this.state.slice147 & this.state.slice63;
        this.state.slice138 ^= this.state.slice141;
        this.state.slice138 &= ~this.state.slice47;
        // slice135 absorbs slice147 by XOR, and that updated value goes into slice70, which is
        // then forced to 1 wherever slice47 is 1, before slice135 is reused on the following
        // lines.
        this.state.slice135 ^= this.state.slice147;
        this.state.slice70 ^= this.state.slice135;
        this.state.slice70 |= this.state.slice47;
        // slice135 is reused as scratch: slice147 & ~slice39, then XOR slice150, OR slice63, XOR
        // slice160. Traced for slice1=1, slice55=1, slice39=0, slice63=0: slice150 and slice160
        // are 0, slice147 is 1, and slice135 comes out 1 at every step.
        this.state.slice135 = this.state.slice147 & ~this.state.slice39;
        this.state.slice135 ^= this.state.slice150;
        this.state.slice135 |= this.state.slice63;
        this.state.slice135 ^= this.state.slice160;
        // slice85 accumulates the slice135 result, is forced to 1 where slice31 is set and mixes
        // in slice72 before being folded into slice58; both slice85 and slice72 are then
        // overwritten with masks of slice58's new value.
        this.state.slice85 ^= this.state.slice135;
        this.state.slice85 |= this.state.slice31;
        this.state.slice85 ^= this.state.slice72;
        this.state.slice58 ^= this.state.slice85;
        this.state.slice85 = this.state.slice42 & ~this.state.slice58;
        this.state.slice72 = this.state.slice26 & ~this.state.slice58;
        // slice91's incoming value is taken into slice135 here because slice91 is overwritten on
        // the very next line.
        this.state.slice135 = this.state.slice39 | this.state.slice147;
        this.state.slice135 ^= this.state.slice91;
        // (slice147 & ~slice39) ^ slice147 equals slice147 & slice39, since the XOR removes the
        // bits that survived the AND-NOT and restores those it cleared. Bit check: 147=1,39=1
        // gives 0 then 1; 147=1,39=0 gives 1 then 0.
        this.state.slice91 = this.state.slice147 & ~this.state.slice39;
        this.state.slice91 ^= this.state.slice147;
        // slice89's incoming value enters through the XOR before slice89 is reassigned further
        // down, so this line must run first; the result feeds slice138 and, through it, slice60.
        this.state.slice150 = this.state.slice91 & ~this.state.slice63;
        this.state.slice150 ^= this.state.slice89;
        this.state.slice138 ^= this.state.slice150;
        this.state.slice138 |= this.state.slice31;
        this.state.slice138 ^= this.state.slice120;
        this.state.slice60 ^= this.state.slice138;
        // From slice6, slice14, slice38 and the freshly updated slice60 a long block of scratch
        // words is derived; each is recomputed from these four before use, so their values going
        // in are irrelevant to the outputs of this block.
        this.state.slice138 = this.state.slice6 & this.state.slice60;
        this.state.slice120 = this.state.slice6 & ~this.state.slice60;
        this.state.slice120 &= this.state.slice14;
        this.state.slice120 ^= this.state.slice60;
        this.state.slice111 ^= this.state.slice60;
        // slice89 and slice150 both become slice6 & (slice60 & ~slice38); the second line reads
        // the first value of slice150, so the two start equal and only diverge through the updates
        // that follow.
        this.state.slice150 = this.state.slice60 & ~this.state.slice38;
        this.state.slice89 = this.state.slice6 & this.state.slice150;
        this.state.slice150 = this.state.slice6 & this.state.slice150;
        this.state.slice150 ^= this.state.slice60;
        this.state.slice161 ^= this.state.slice150;
        this.state.slice150 &= ~this.state.slice14;
        this.state.slice150 ^= this.state.slice60;
        // (slice6 & slice141) ^ slice141 equals slice141 & ~slice6, with slice141 holding slice38
        // & ~slice60 here. Example: slice38=1, slice60=0, slice6=0 gives slice141=1 and slice155=1
        // before the AND-NOT with slice14.
        this.state.slice141 = this.state.slice38 & ~this.state.slice60;
        this.state.slice155 = this.state.slice6 & this.state.slice141;
        this.state.slice155 ^= this.state.slice141;
        this.state.slice155 &= ~this.state.slice14;
        // slice141 is narrowed to slice6 & slice141 and then replaced by slice14 & ~that, so it is
        // 1 only where slice14 is set and not all three of slice6, slice38 and ~slice60 are set;
        // it is then mixed with slice111's incoming value before slice111 is reused.
        this.state.slice141 = this.state.slice6 & this.state.slice141;
        this.state.slice141 = this.state.slice14 & ~this.state.slice141;
        this.state.slice141 ^= this.state.slice111;
        this.state.slice111 = this.state.slice38 | this.state.slice60;
        this.state.slice106 = this.state.slice6 & ~this.state.slice111;
        this.state.slice138 ^= this.state.slice111;
        this.state.slice138 = this.state.slice14 & ~this.state.slice138;
        // slice111 is slice38 | slice60 here, so slice111 & ~slice60 equals slice38 & ~slice60;
        // that is inverted under slice6 and XORed with slice111. Example: slice38=1, slice60=0,
        // slice6=1 gives 1, then 0, then 1.
        this.state.slice132 = this.state.slice111 & ~this.state.slice60;
        this.state.slice132 = this.state.slice6 & ~this.state.slice132;
        this.state.slice132 ^= this.state.slice111;
        // slice111 is redefined as slice38 & slice60, so slice108 = slice60 & ~slice111 works out
        // to slice60 & ~slice38.
        this.state.slice111 = this.state.slice38 & this.state.slice60;
        this.state.slice97 = this.state.slice111 ^ this.state.slice6;
        this.state.slice97 |= this.state.slice14;
        this.state.slice108 = this.state.slice60 & ~this.state.slice111;
        this.state.slice110 = this.state.slice6 & ~this.state.slice108;
        // slice66 captures slice110 & slice14 before slice110 is ORed with slice14, so the two
        // words hold the AND and the OR of the same pair of values.
        this.state.slice66 = this.state.slice110 & this.state.slice14;
        this.state.slice110 |= this.state.slice14;
        this.state.slice110 ^= this.state.slice159;
        this.state.slice108 = this.state.slice6 & ~this.state.slice108;
        this.state.slice108 ^= this.state.slice111;
        this.state.slice97 ^= this.state.slice108;
        // slice92 and, just above, slice110 both mix in slice159's incoming value, which has to be
        // read now because slice159 is overwritten with slice38 ^ slice60 immediately after.
        this.state.slice92 ^= this.state.slice111;
        this.state.slice92 &= this.state.slice14;
        this.state.slice92 ^= this.state.slice159;
        this.state.slice159 = this.state.slice38 ^ this.state.slice60;
        this.state.slice136 = this.state.slice6 & ~this.state.slice159;
        this.state.slice136 ^= this.state.slice111;
        this.state.slice138 ^= this.state.slice136;
        this.state.slice159 ^= this.state.slice6;
        this.state.slice66 ^= this.state.slice159;
        // slice157 collects slice91 (now slice147 & slice39), is set wherever slice47 is, mixes
        // slice109's incoming value, is cleared where slice31 is set and takes slice145 before the
        // result is folded into slice10.
        this.state.slice157 ^= this.state.slice91;
        this.state.slice157 |= this.state.slice47;
        this.state.slice157 ^= this.state.slice109;
        this.state.slice157 &= ~this.state.slice31;
        this.state.slice157 ^= this.state.slice145;
        this.state.slice10 ^= this.state.slice157;
        // slice147 is replaced by slice55 & ~(slice55 & slice1), which reduces to slice55 &
        // ~slice1. Example: slice55=1, slice1=0 gives 1; slice55=1, slice1=1 gives 0.
        this.state.slice147 = this.state.slice55 & ~this.state.slice147;
        this.state.slice147 |= this.state.slice39;
        this.state.slice147 ^= this.state.slice154;
        this.state.slice154 = this.state.slice63 & ~this.state.slice147;
        this.state.slice154 ^= this.state.slice160;
        this.state.slice64 ^= this.state.slice154;
        this.state.slice147 &= ~this.state.slice63;
        this.state.slice147 ^= this.state.slice135;
        this.state.slice70 ^= this.state.slice147;
        this.state.slice70 &= ~this.state.slice31;
        this.state.slice70 ^= this.state.slice64;
        this.state.slice8 ^= this.state.slice70;
        // Eight words come from slice8, slice32 and slice24 alone: slice70 and slice145 get slice8
        // & ~slice32; slice64, slice154 and slice157 get slice8 & slice32; slice147 and slice135
        // get slice64 & ~slice24; slice160 gets (slice8 & ~slice32) ^ slice32, which equals slice8
        // | slice32. Equal copies then change independently.
        this.state.slice70 = this.state.slice8 & ~this.state.slice32;
        this.state.slice64 = this.state.slice8 & this.state.slice32;
        this.state.slice147 = this.state.slice64 & ~this.state.slice24;
        this.state.slice135 = this.state.slice64 & ~this.state.slice24;
        this.state.slice154 = this.state.slice8 & this.state.slice32;
        this.state.slice160 = this.state.slice8 & ~this.state.slice32;
        this.state.slice160 ^= this.state.slice32;
        this.state.slice157 = this.state.slice8 & this.state.slice32;
        this.state.slice145 = this.state.slice8 & ~this.state.slice32;
        // slice109 becomes slice9 & ~slice1 and feeds slice126 here and slice67 further down.
        this.state.slice109 = this.state.slice9 & ~this.state.slice1;
        this.state.slice126 ^= this.state.slice109;
        this.state.slice126 &= ~this.state.slice63;
        this.state.slice126 ^= this.state.slice121;
        this.state.slice151 ^= this.state.slice126;
        // Once slice30 is updated it gates a group of words formed earlier (slice89, slice132,
        // slice155, slice138, slice161, slice110, slice150); each ORs in or AND-NOTs slice30
        // before adding one more term, and slice143 takes slice30 by XOR.
        this.state.slice30 ^= this.state.slice151;
        this.state.slice89 |= this.state.slice30;
        this.state.slice89 ^= this.state.slice120;
        this.state.slice132 |= this.state.slice30;
        this.state.slice132 ^= this.state.slice108;
        this.state.slice155 |= this.state.slice30;
        this.state.slice155 ^= this.state.slice97;
        this.state.slice143 ^= this.state.slice30;
        // slice97 is slice0 | slice30, so slice108 = slice97 & ~slice30 equals slice0 & ~slice30.
        this.state.slice97 = this.state.slice0 | this.state.slice30;
        this.state.slice108 = this.state.slice97 & ~this.state.slice30;
        this.state.slice120 = this.state.slice54 & ~this.state.slice108;
        this.state.slice120 ^= this.state.slice0;
        // (slice54 & ~slice97) ^ slice97 equals slice54 | slice97, because the XOR adds back
        // exactly the bits the AND-NOT removed. Example: slice54=1, slice97=0 gives 1; slice54=0,
        // slice97=1 gives 0 then 1.
        this.state.slice151 = this.state.slice54 & ~this.state.slice97;
        this.state.slice151 ^= this.state.slice97;
        this.state.slice126 = this.state.slice54 & ~this.state.slice97;
        // slice121 is slice0 & slice30; slice91, slice159 and slice136 all begin as slice54 &
        // slice121 and then differ by what each has XORed in.
        this.state.slice121 = this.state.slice0 & this.state.slice30;
        this.state.slice91 = this.state.slice54 & this.state.slice121;
        this.state.slice91 ^= this.state.slice0;
        this.state.slice159 = this.state.slice54 & this.state.slice121;
        this.state.slice136 = this.state.slice54 & this.state.slice121;
        this.state.slice136 ^= this.state.slice30;
        // slice81 is slice0 & ~slice30; slice119, slice87, slice96, slice163 and finally slice81
        // itself all start as slice54 & slice81, and slice81 is overwritten last so each copy
        // reads its earlier value first.
        this.state.slice81 = this.state.slice0 & ~this.state.slice30;
        this.state.slice126 ^= this.state.slice81;
        this.state.slice119 = this.state.slice54 & this.state.slice81;
        this.state.slice77 = this.state.slice81 ^ this.state.slice54;
        this.state.slice87 = this.state.slice54 & this.state.slice81;
        this.state.slice87 ^= this.state.slice30;
        this.state.slice96 = this.state.slice54 & this.state.slice81;
        this.state.slice163 = this.state.slice54 & this.state.slice81;
        this.state.slice163 ^= this.state.slice121;
        this.state.slice81 = this.state.slice54 & this.state.slice81;
        this.state.slice111 &= ~this.state.slice30;
        this.state.slice111 ^= this.state.slice106;
        this.state.slice106 = this.state.slice54 & this.state.slice30;
        this.state.slice106 ^= this.state.slice121;
        // slice164 is first slice30 & ~slice0, consumed by slice119, and then narrowed in place by
        // slice54 before slice66 is added.
        this.state.slice164 = this.state.slice30 & ~this.state.slice0;
        this.state.slice119 ^= this.state.slice164;
        this.state.slice164 = this.state.slice54 & this.state.slice164;
        this.state.slice138 |= this.state.slice30;
        this.state.slice138 ^= this.state.slice141;
        this.state.slice141 = this.state.slice54 & this.state.slice30;
        this.state.slice141 ^= this.state.slice0;
        this.state.slice161 &= ~this.state.slice30;
        this.state.slice161 ^= this.state.slice92;
        this.state.slice110 &= ~this.state.slice30;
        this.state.slice110 ^= this.state.slice66;
        // slice66 is slice0 ^ slice30; slice164 and slice96 absorb it, and slice92 and slice66
        // itself take slice54 & ~slice66, with slice66 then XORed with slice0.
        this.state.slice66 = this.state.slice0 ^ this.state.slice30;
        this.state.slice92 = this.state.slice54 & ~this.state.slice66;
        this.state.slice164 ^= this.state.slice66;
        this.state.slice96 ^= this.state.slice66;
        this.state.slice66 = this.state.slice54 & ~this.state.slice66;
        this.state.slice66 ^= this.state.slice0;
        this.state.slice150 &= ~this.state.slice30;
        this.state.slice150 ^= this.state.slice83;
        // slice109 is passed along by XOR into slice67 and slice122 and on into slice95, which is
        // inverted under slice33 and mixed with slice13's incoming value before being folded into
        // slice40.
        this.state.slice67 ^= this.state.slice109;
        this.state.slice122 ^= this.state.slice67;
        this.state.slice95 ^= this.state.slice122;
        this.state.slice95 = this.state.slice33 & ~this.state.slice95;
        this.state.slice95 ^= this.state.slice13;
        this.state.slice40 ^= this.state.slice95;
        // Two equal pairs are made from slice24 and the new slice40: slice95 and slice13 are
        // slice24 & ~slice40, slice122 and slice67 are slice40 | slice24.
        this.state.slice95 = this.state.slice24 & ~this.state.slice40;
        this.state.slice13 = this.state.slice24 & ~this.state.slice40;
        this.state.slice122 = this.state.slice40 | this.state.slice24;
        this.state.slice67 = this.state.slice40 | this.state.slice24;
        // (slice17 | slice1) ^ slice1 equals slice17 & ~slice1. Bit check: 17=1,1=0 gives 1;
        // 17=1,1=1 gives 1 then 0; 17=0,1=1 gives 1 then 0.
        this.state.slice109 = this.state.slice17 | this.state.slice1;
        this.state.slice109 ^= this.state.slice1;
        this.state.slice109 &= this.state.slice25;
        this.state.slice109 ^= this.state.slice156;
        this.state.slice90 ^= this.state.slice109;
        this.state.slice90 = this.state.slice33 & ~this.state.slice90;
        this.state.slice90 ^= this.state.slice148;
        this.state.slice12 ^= this.state.slice90;
        // slice104 is cleared where slice2 is set using the incoming slice2, which is changed
        // further down, and the result is carried through slice80 into slice37.
        this.state.slice104 = this.state.slice104 & ~this.state.slice2;
        this.state.slice104 = this.state.slice139 ^ this.state.slice104;
        this.state.slice80 ^= this.state.slice104;
        this.state.slice80 = this.state.slice56 | this.state.slice80;
        this.state.slice80 ^= this.state.slice124;
        this.state.slice37 ^= this.state.slice80;
        // slice37 is the selector for a run of updates shaped (slice37 & X) ^ Y or (slice37 & ~X)
        // ^ Y: where a bit of slice37 is 0 the result is Y, where it is 1 the result is X ^ Y or
        // ~X ^ Y. Example X=1, Y=0: slice37=0 gives 0, slice37=1 gives 1.
        this.state.slice68 = this.state.slice37 & this.state.slice68;
        this.state.slice68 = this.state.slice18 ^ this.state.slice68;
        this.state.slice68 = this.state.slice68 | this.state.slice61;
        // slice18's incoming value was read just above; it is now replaced by a selection using
        // slice75's incoming value, which is itself overwritten further down.
        this.state.slice18 = this.state.slice37 & this.state.slice75;
        this.state.slice18 ^= this.state.slice65;
        this.state.slice18 |= this.state.slice130;
        this.state.slice140 = this.state.slice37 & this.state.slice140;
        this.state.slice140 ^= this.state.slice94;
        this.state.slice78 = this.state.slice37 & ~this.state.slice78;
        this.state.slice78 ^= this.state.slice128;
        this.state.slice74 = this.state.slice37 & this.state.slice74;
        this.state.slice74 ^= this.state.slice76;
        this.state.slice74 = this.state.slice74 | this.state.slice61;
        this.state.slice76 = this.state.slice37 & ~this.state.slice118;
        this.state.slice76 ^= this.state.slice79;
        this.state.slice18 ^= this.state.slice76;
        // slice75's incoming value has already fed slice18, so it can now be replaced by its own
        // gated form.
        this.state.slice75 = this.state.slice37 & this.state.slice75;
        this.state.slice75 ^= this.state.slice144;
        this.state.slice75 |= this.state.slice130;
        this.state.slice125 = this.state.slice37 & this.state.slice125;
        this.state.slice125 ^= this.state.slice71;
        this.state.slice125 = this.state.slice125 & ~this.state.slice61;
        this.state.slice84 = this.state.slice37 & ~this.state.slice84;
        this.state.slice84 ^= this.state.slice69;
        this.state.slice68 ^= this.state.slice84;
        // slice16 takes the combined slice68 and slice84 results; with slice8, slice32 and slice24
        // it then drives another block of masks, and slice68 is reused as slice32 & slice16.
        this.state.slice16 ^= this.state.slice68;
        this.state.slice68 = this.state.slice32 & this.state.slice16;
        this.state.slice157 ^= this.state.slice68;
        this.state.slice157 |= this.state.slice24;
        // slice32 & ~slice68, with slice68 = slice32 & slice16, reduces to slice32 & ~slice16; the
        // next line inverts that under slice8 and XORs slice68.
        this.state.slice84 = this.state.slice32 & ~this.state.slice68;
        this.state.slice84 = this.state.slice8 & ~this.state.slice84;
        this.state.slice84 ^= this.state.slice68;
        this.state.slice69 = this.state.slice8 & this.state.slice68;
        this.state.slice71 = this.state.slice8 & this.state.slice16;
        this.state.slice144 = this.state.slice71 & ~this.state.slice24;
        this.state.slice144 ^= this.state.slice160;
        this.state.slice71 |= this.state.slice24;
        this.state.slice76 = this.state.slice32 & ~this.state.slice16;
        this.state.slice76 ^= this.state.slice8;
        this.state.slice135 ^= this.state.slice76;
        // slice135 is cleared wherever slice0 is set; slice84, slice65, slice79 and slice144 are
        // masked by ~slice0 in the same way further down.
        this.state.slice135 = this.state.slice135 & ~this.state.slice0;
        this.state.slice79 = this.state.slice16 & ~this.state.slice32;
        this.state.slice128 = this.state.slice8 & this.state.slice79;
        this.state.slice128 ^= this.state.slice68;
        this.state.slice128 |= this.state.slice24;
        this.state.slice128 ^= this.state.slice84;
        this.state.slice154 ^= this.state.slice79;
        this.state.slice84 = this.state.slice154 & ~this.state.slice24;
        this.state.slice84 ^= this.state.slice70;
        this.state.slice84 = this.state.slice84 & ~this.state.slice0;
        this.state.slice84 ^= this.state.slice144;
        this.state.slice154 = this.state.slice24 & ~this.state.slice154;
        this.state.slice154 ^= this.state.slice70;
        this.state.slice154 |= this.state.slice0;
        this.state.slice144 = this.state.slice79 & ~this.state.slice0;
        this.state.slice79 |= this.state.slice24;
        // slice68 becomes slice16 | slice32, so slice94 = slice68 & ~slice32 equals slice16 &
        // ~slice32, the same value slice79 was given above.
        this.state.slice68 = this.state.slice16 | this.state.slice32;
        this.state.slice94 = this.state.slice68 ^ this.state.slice8;
        this.state.slice157 ^= this.state.slice94;
        this.state.slice94 = this.state.slice68 & ~this.state.slice32;
        this.state.slice145 ^= this.state.slice94;
        this.state.slice65 = this.state.slice145 | this.state.slice24;
        this.state.slice65 ^= this.state.slice64;
        this.state.slice65 = this.state.slice65 & ~this.state.slice0;
        this.state.slice145 |= this.state.slice24;
        this.state.slice145 ^= this.state.slice76;
        this.state.slice154 ^= this.state.slice145;
        // (slice8 & ~slice68) ^ slice68 equals slice8 | slice68, that is slice8 | slice16 |
        // slice32; slice24 & ~that keeps only bits where slice24 is set and the other three are
        // all clear.
        this.state.slice145 = this.state.slice8 & ~this.state.slice68;
        this.state.slice145 ^= this.state.slice68;
        this.state.slice145 = this.state.slice24 & ~this.state.slice145;
        this.state.slice145 ^= this.state.slice160;
        this.state.slice144 ^= this.state.slice145;
        // slice145 = slice16 ^ slice32 is XORed into slice71, slice147 and slice69 before being
        // reassigned.
        this.state.slice145 = this.state.slice16 ^ this.state.slice32;
        this.state.slice160 = this.state.slice8 & this.state.slice145;
        this.state.slice160 ^= this.state.slice94;
        this.state.slice79 ^= this.state.slice160;
        this.state.slice79 = this.state.slice79 & ~this.state.slice0;
        this.state.slice79 ^= this.state.slice128;
        this.state.slice71 ^= this.state.slice145;
        this.state.slice135 ^= this.state.slice71;
        this.state.slice147 ^= this.state.slice145;
        this.state.slice147 = this.state.slice0 | this.state.slice147;
        this.state.slice147 ^= this.state.slice157;
        this.state.slice69 ^= this.state.slice145;
        this.state.slice69 = this.state.slice24 & this.state.slice69;
        this.state.slice69 ^= this.state.slice70;
        this.state.slice65 ^= this.state.slice69;
        // slice115's incoming value is gated by slice37 and mixed with slice131's; both words are
        // overwritten further down, so they must be read here.
        this.state.slice115 = this.state.slice37 & this.state.slice115;
        this.state.slice115 = this.state.slice131 ^ this.state.slice115;
        this.state.slice75 ^= this.state.slice115;
        this.state.slice118 = this.state.slice37 & ~this.state.slice118;
        this.state.slice118 ^= this.state.slice133;
        this.state.slice118 |= this.state.slice130;
        // slice107 is cleared where slice61 is set and mixed with slice78 before passing into
        // slice22.
        this.state.slice107 = this.state.slice37 & ~this.state.slice107;
        this.state.slice107 ^= this.state.slice114;
        this.state.slice107 = this.state.slice107 & ~this.state.slice61;
        this.state.slice107 ^= this.state.slice78;
        this.state.slice22 ^= this.state.slice107;
        // The new slice22 gates four partial results, each folded into a different word: slice111
        // into slice29, slice89 into slice33, slice132 into slice51 and slice161 into slice55.
        this.state.slice111 = this.state.slice22 & ~this.state.slice111;
        this.state.slice111 ^= this.state.slice110;
        this.state.slice29 ^= this.state.slice111;
        this.state.slice89 = this.state.slice89 & this.state.slice22;
        this.state.slice89 ^= this.state.slice150;
        this.state.slice33 ^= this.state.slice89;
        this.state.slice132 = this.state.slice22 & ~this.state.slice132;
        this.state.slice132 ^= this.state.slice138;
        this.state.slice51 ^= this.state.slice132;
        this.state.slice161 = this.state.slice22 & ~this.state.slice161;
        this.state.slice161 ^= this.state.slice155;
        this.state.slice55 ^= this.state.slice161;
        this.state.slice117 = this.state.slice37 & ~this.state.slice117;
        this.state.slice117 ^= this.state.slice142;
        this.state.slice118 ^= this.state.slice117;
        this.state.slice117 = this.state.slice59 & this.state.slice118;
        this.state.slice117 ^= this.state.slice75;
        this.state.slice62 ^= this.state.slice117;
        // The new slice62 drives a block where each partial result is masked by ~slice62 or ORed
        // with slice62, then selected by slice38 and mixed with another term.
        this.state.slice117 = this.state.slice163 & ~this.state.slice62;
        this.state.slice117 ^= this.state.slice66;
        this.state.slice117 = this.state.slice38 & ~this.state.slice117;
        this.state.slice66 = this.state.slice120 & ~this.state.slice62;
        this.state.slice66 ^= this.state.slice136;
        this.state.slice97 = this.state.slice97 & ~this.state.slice62;
        this.state.slice97 ^= this.state.slice91;
        this.state.slice97 = this.state.slice38 & ~this.state.slice97;
        this.state.slice87 = this.state.slice87 & ~this.state.slice62;
        this.state.slice87 ^= this.state.slice120;
        this.state.slice91 = this.state.slice62 & ~this.state.slice119;
        this.state.slice91 ^= this.state.slice121;
        this.state.slice151 = this.state.slice151 & ~this.state.slice62;
        this.state.slice151 ^= this.state.slice30;
        this.state.slice97 ^= this.state.slice151;
        this.state.slice97 |= this.state.slice46;
        this.state.slice151 = this.state.slice120 & ~this.state.slice62;
        this.state.slice151 ^= this.state.slice163;
        this.state.slice151 = this.state.slice38 & this.state.slice151;
        this.state.slice141 |= this.state.slice62;
        this.state.slice141 ^= this.state.slice77;
        this.state.slice151 ^= this.state.slice141;
        this.state.slice97 ^= this.state.slice151;
        this.state.slice11 ^= this.state.slice97;
        this.state.slice65 = this.state.slice65 & ~this.state.slice62;
        this.state.slice65 ^= this.state.slice154;
        this.state.slice31 ^= this.state.slice65;
        // Six masks come from slice31 and slice55: slice65 their OR, slice97 and slice77 both
        // slice31 & ~slice55, slice151 their AND, slice141 and slice142 both slice55 & ~slice31,
        // slice136 their XOR. Example slice31=1, slice55=0: 1, 1, 0, 0, 1.
        this.state.slice65 = this.state.slice31 | this.state.slice55;
        this.state.slice97 = this.state.slice65 & ~this.state.slice55;
        this.state.slice151 = this.state.slice55 & this.state.slice31;
        this.state.slice141 = this.state.slice55 & ~this.state.slice151;
        this.state.slice77 = this.state.slice31 & ~this.state.slice55;
        this.state.slice136 = this.state.slice31 ^ this.state.slice55;
        this.state.slice142 = this.state.slice55 & ~this.state.slice31;
        this.state.slice96 = this.state.slice96 & ~this.state.slice62;
        this.state.slice96 ^= this.state.slice108;
        this.state.slice108 = this.state.slice62 | this.state.slice164;
        this.state.slice108 ^= this.state.slice126;
        this.state.slice108 = this.state.slice38 & ~this.state.slice108;
        this.state.slice108 ^= this.state.slice87;
        this.state.slice84 = this.state.slice62 | this.state.slice84;
        this.state.slice84 ^= this.state.slice135;
        this.state.slice84 ^= this.state.slice130;
        // slice135 is reused as slice62 & ~slice0 and ends, after a selection by slice38 and an OR
        // with slice46, in slice9.
        this.state.slice135 = this.state.slice62 & ~this.state.slice0;
        this.state.slice135 ^= this.state.slice163;
        this.state.slice135 = this.state.slice38 & this.state.slice135;
        this.state.slice135 ^= this.state.slice91;
        this.state.slice135 = this.state.slice46 | this.state.slice135;
        this.state.slice135 ^= this.state.slice108;
        this.state.slice9 ^= this.state.slice135;
        this.state.slice159 = this.state.slice159 & ~this.state.slice62;
        this.state.slice159 ^= this.state.slice81;
        this.state.slice159 = this.state.slice38 & ~this.state.slice159;
        this.state.slice159 ^= this.state.slice66;
        this.state.slice106 |= this.state.slice62;
        this.state.slice106 ^= this.state.slice119;
        this.state.slice117 ^= this.state.slice106;
        // slice79 is masked by slice62, XORed with slice154 and folded into slice27, then reused
        // as scratch.
        this.state.slice79 = this.state.slice62 & ~this.state.slice79;
        this.state.slice79 ^= this.state.slice154;
        this.state.slice27 ^= this.state.slice79;
        this.state.slice79 = this.state.slice0 & ~this.state.slice62;
        this.state.slice79 ^= this.state.slice143;
        this.state.slice79 = this.state.slice38 & ~this.state.slice79;
        this.state.slice144 = this.state.slice144 & ~this.state.slice62;
        this.state.slice144 ^= this.state.slice147;
        this.state.slice41 ^= this.state.slice144;
        // Five words start as slice33 & slice41 (slice144, slice147, slice154, slice119, slice66)
        // and two as slice33 & ~slice41 (slice143, slice106); slice106 then takes slice41 by XOR,
        // giving slice33 | slice41.
        this.state.slice144 = this.state.slice33 & this.state.slice41;
        this.state.slice147 = this.state.slice33 & this.state.slice41;
        this.state.slice143 = this.state.slice33 & ~this.state.slice41;
        this.state.slice154 = this.state.slice33 & this.state.slice41;
        this.state.slice106 = this.state.slice33 & ~this.state.slice41;
        this.state.slice106 ^= this.state.slice41;
        this.state.slice119 = this.state.slice33 & this.state.slice41;
        this.state.slice66 = this.state.slice33 & this.state.slice41;
        this.state.slice120 |= this.state.slice62;
        this.state.slice120 ^= this.state.slice92;
        this.state.slice79 ^= this.state.slice120;
        this.state.slice79 = this.state.slice79 & ~this.state.slice46;
        this.state.slice79 ^= this.state.slice159;
        this.state.slice61 ^= this.state.slice79;
        // slice79 becomes slice61 ^ slice31 from the just-updated slice61, and is later cleared
        // where slice23 is set.
        this.state.slice79 = this.state.slice61 ^ this.state.slice31;
        this.state.slice121 |= this.state.slice62;
        this.state.slice121 ^= this.state.slice164;
        this.state.slice121 = this.state.slice38 & ~this.state.slice121;
        this.state.slice121 ^= this.state.slice96;
        this.state.slice121 |= this.state.slice46;
        this.state.slice121 ^= this.state.slice117;
        this.state.slice121 ^= this.state.slice59;
        this.state.slice118 |= this.state.slice59;
        this.state.slice118 ^= this.state.slice75;
        this.state.slice52 ^= this.state.slice118;
        // slice118 = (slice36 & ~(slice28 | slice52)) ^ slice52. slice75 = slice52 & ~slice28, so
        // slice117 = slice52 & ~slice75 equals slice52 & slice28. Example: slice52=1, slice28=1
        // gives slice75=0 and slice117=1.
        this.state.slice118 = this.state.slice28 | this.state.slice52;
        this.state.slice118 = this.state.slice36 & ~this.state.slice118;
        this.state.slice118 ^= this.state.slice52;
        this.state.slice75 = this.state.slice52 & ~this.state.slice28;
        this.state.slice117 = this.state.slice52 & ~this.state.slice75;
        this.state.slice96 = this.state.slice44 | this.state.slice117;
        // (slice36 & slice75) ^ slice75 equals slice75 & ~slice36.
        this.state.slice164 = this.state.slice36 & this.state.slice75;
        this.state.slice164 ^= this.state.slice75;
        // slice152's incoming value is mixed with slice75, cleared where slice44 is set, XORed
        // with slice123's incoming value and gated by slice6; slice123 and slice129 are read in
        // their incoming form before being reassigned below.
        this.state.slice152 = this.state.slice75 ^ this.state.slice152;
        this.state.slice152 = this.state.slice152 & ~this.state.slice44;
        this.state.slice152 = this.state.slice123 ^ this.state.slice152;
        this.state.slice152 = this.state.slice6 & this.state.slice152;
        this.state.slice159 = this.state.slice36 & this.state.slice75;
        this.state.slice129 = this.state.slice75 ^ this.state.slice129;
        this.state.slice152 = this.state.slice129 ^ this.state.slice152;
        // slice60 either blanks or saturates each term: slice152 is cleared where slice60 is set,
        // while slice102, slice118 and later slice117 are forced to 1 there.
        this.state.slice152 = this.state.slice152 & ~this.state.slice60;
        this.state.slice129 = this.state.slice36 & ~this.state.slice52;
        this.state.slice102 = this.state.slice52 ^ this.state.slice102;
        this.state.slice102 = this.state.slice102 & ~this.state.slice44;
        this.state.slice102 ^= this.state.slice52;
        this.state.slice102 = this.state.slice6 & this.state.slice102;
        this.state.slice102 = this.state.slice118 ^ this.state.slice102;
        this.state.slice102 = this.state.slice60 | this.state.slice102;
        this.state.slice118 = this.state.slice52 & ~this.state.slice44;
        this.state.slice118 = this.state.slice164 ^ this.state.slice118;
        this.state.slice118 = this.state.slice6 & this.state.slice118;
        this.state.slice118 = this.state.slice112 ^ this.state.slice118;
        this.state.slice118 = this.state.slice60 | this.state.slice118;
        // slice112 is slice28 & ~slice52 and is the base of slice120, slice159, slice92 and its
        // own later value, each read before slice112 changes.
        this.state.slice112 = this.state.slice28 & ~this.state.slice52;
        this.state.slice120 = this.state.slice36 & ~this.state.slice112;
        this.state.slice120 ^= this.state.slice52;
        this.state.slice120 |= this.state.slice44;
        this.state.slice120 = this.state.slice159 ^ this.state.slice120;
        this.state.slice120 = this.state.slice6 & this.state.slice120;
        this.state.slice159 = this.state.slice36 & ~this.state.slice112;
        this.state.slice159 = this.state.slice159 & ~this.state.slice44;
        this.state.slice92 = this.state.slice112 & ~this.state.slice44;
        this.state.slice112 = this.state.slice36 & this.state.slice112;
        this.state.slice112 ^= this.state.slice28;
        this.state.slice112 = this.state.slice112 & this.state.slice44;
        this.state.slice112 = this.state.slice6 & ~this.state.slice112;
        this.state.slice81 = this.state.slice28 & this.state.slice52;
        this.state.slice135 = this.state.slice36 & this.state.slice81;
        this.state.slice135 ^= this.state.slice52;
        this.state.slice135 = this.state.slice135 & ~this.state.slice44;
        this.state.slice135 = this.state.slice164 ^ this.state.slice135;
        this.state.slice135 = this.state.slice6 & ~this.state.slice135;
        this.state.slice81 ^= this.state.slice36;
        this.state.slice81 = this.state.slice81 & this.state.slice44;
        this.state.slice81 = this.state.slice123 ^ this.state.slice81;
        this.state.slice81 = this.state.slice6 & this.state.slice81;
        // slice123 holds slice28 ^ slice52 from here on.
        this.state.slice123 = this.state.slice28 ^ this.state.slice52;
        this.state.slice164 = this.state.slice36 & ~this.state.slice123;
        this.state.slice164 = this.state.slice117 ^ this.state.slice164;
        this.state.slice96 ^= this.state.slice164;
        this.state.slice81 = this.state.slice96 ^ this.state.slice81;
        this.state.slice96 = this.state.slice123 ^ this.state.slice36;
        this.state.slice164 = this.state.slice96 ^ this.state.slice44;
        this.state.slice112 = this.state.slice164 ^ this.state.slice112;
        this.state.slice102 ^= this.state.slice112;
        // slice3 takes the slice102 result; slice106 is then cleared where slice3 is set and
        // slice102 is reused as slice3 & slice33.
        this.state.slice3 ^= this.state.slice102;
        this.state.slice106 = this.state.slice106 & ~this.state.slice3;
        this.state.slice102 = this.state.slice3 & this.state.slice33;
        this.state.slice129 = this.state.slice123 ^ this.state.slice129;
        this.state.slice159 = this.state.slice129 ^ this.state.slice159;
        this.state.slice135 = this.state.slice159 ^ this.state.slice135;
        this.state.slice118 ^= this.state.slice135;
        this.state.slice5 ^= this.state.slice118;
        // Masks of slice5 and slice51: slice118 XOR, slice135 OR, slice159 and slice129 both
        // slice5 & ~slice51, slice112 AND, slice164 slice51 & ~slice5.
        this.state.slice118 = this.state.slice5 ^ this.state.slice51;
        this.state.slice135 = this.state.slice5 | this.state.slice51;
        this.state.slice159 = this.state.slice135 & ~this.state.slice51;
        this.state.slice129 = this.state.slice5 & ~this.state.slice51;
        this.state.slice112 = this.state.slice51 & this.state.slice5;
        this.state.slice164 = this.state.slice51 & ~this.state.slice112;
        this.state.slice117 = this.state.slice36 & this.state.slice123;
        this.state.slice117 = this.state.slice75 ^ this.state.slice117;
        this.state.slice92 ^= this.state.slice117;
        this.state.slice117 = this.state.slice6 & this.state.slice92;
        this.state.slice117 = this.state.slice92 ^ this.state.slice117;
        this.state.slice117 = this.state.slice60 | this.state.slice117;
        this.state.slice117 = this.state.slice81 ^ this.state.slice117;
        this.state.slice23 ^= this.state.slice117;
        this.state.slice79 = this.state.slice79 & ~this.state.slice23;
        // (slice36 & ~slice123) ^ slice123 equals slice36 | slice123; it is then ORed with slice44
        // and XORed with slice96.
        this.state.slice117 = this.state.slice36 & ~this.state.slice123;
        this.state.slice117 ^= this.state.slice123;
        this.state.slice117 |= this.state.slice44;
        this.state.slice117 = this.state.slice96 ^ this.state.slice117;
        this.state.slice120 = this.state.slice117 ^ this.state.slice120;
        this.state.slice152 = this.state.slice120 ^ this.state.slice152;
        // The accumulated slice152 goes into slice17; slice4 is updated next from a slice37
        // selection.
        this.state.slice17 ^= this.state.slice152;
        this.state.slice127 = this.state.slice37 & ~this.state.slice127;
        this.state.slice127 ^= this.state.slice82;
        this.state.slice125 = this.state.slice127 ^ this.state.slice125;
        this.state.slice4 ^= this.state.slice125;
        this.state.slice149 = this.state.slice4 | this.state.slice149;
        this.state.slice149 ^= this.state.slice153;
        this.state.slice149 = this.state.slice12 & ~this.state.slice149;
        // slice153 = slice26 & slice4 and slice125 = slice4 & ~slice153, which equals slice4 &
        // ~slice26. Example: slice4=1, slice26=1 gives slice153=1, slice125=0.
        this.state.slice153 = this.state.slice26 & this.state.slice4;
        this.state.slice125 = this.state.slice4 & ~this.state.slice153;
        this.state.slice127 = this.state.slice42 | this.state.slice125;
        this.state.slice127 ^= this.state.slice153;
        this.state.slice82 = this.state.slice58 | this.state.slice127;
        this.state.slice152 = this.state.slice58 | this.state.slice125;
        this.state.slice73 ^= this.state.slice125;
        this.state.slice125 ^= this.state.slice42;
        this.state.slice120 = this.state.slice42 | this.state.slice153;
        this.state.slice120 ^= this.state.slice4;
        this.state.slice99 ^= this.state.slice153;
        this.state.slice99 = this.state.slice58 | this.state.slice99;
        this.state.slice99 = this.state.slice120 ^ this.state.slice99;
        // (slice42 | slice153) ^ slice153 equals slice42 & ~slice153; slice117 recomputes the
        // plain OR on a later line because slice120 no longer holds it.
        this.state.slice120 = this.state.slice42 | this.state.slice153;
        this.state.slice120 ^= this.state.slice153;
        this.state.slice120 = this.state.slice58 | this.state.slice120;
        this.state.slice117 = this.state.slice42 | this.state.slice153;
        this.state.slice96 = this.state.slice101 & this.state.slice4;
        this.state.slice96 ^= this.state.slice158;
        this.state.slice96 = this.state.slice12 & ~this.state.slice96;
        this.state.slice123 = this.state.slice4 & ~this.state.slice42;
        this.state.slice81 = this.state.slice58 | this.state.slice123;
        this.state.slice81 = this.state.slice125 ^ this.state.slice81;
        // slice101's incoming value is cleared where slice4 is set and mixed with slice137's
        // incoming value, which is overwritten with slice26 ^ slice4 further down.
        this.state.slice101 = this.state.slice101 & ~this.state.slice4;
        this.state.slice101 = this.state.slice137 ^ this.state.slice101;
        this.state.slice149 = this.state.slice101 ^ this.state.slice149;
        this.state.slice158 = this.state.slice4 | this.state.slice158;
        this.state.slice158 = this.state.slice116 ^ this.state.slice158;
        this.state.slice116 = this.state.slice26 & ~this.state.slice4;
        this.state.slice103 = this.state.slice4 | this.state.slice103;
        this.state.slice103 = this.state.slice146 ^ this.state.slice103;
        this.state.slice96 = this.state.slice103 ^ this.state.slice96;
        this.state.slice134 = this.state.slice134 & this.state.slice4;
        this.state.slice134 = this.state.slice137 ^ this.state.slice134;
        this.state.slice137 = this.state.slice26 ^ this.state.slice4;
        this.state.slice117 = this.state.slice137 ^ this.state.slice117;
        this.state.slice117 = this.state.slice117 & ~this.state.slice58;
        this.state.slice103 = this.state.slice137 & ~this.state.slice42;
        this.state.slice101 = this.state.slice42 | this.state.slice137;
        this.state.slice101 = this.state.slice116 ^ this.state.slice101;
        this.state.slice72 = this.state.slice101 ^ this.state.slice72;
        this.state.slice101 = this.state.slice137 & ~this.state.slice42;
        this.state.slice101 = this.state.slice26 ^ this.state.slice101;
        this.state.slice98 = this.state.slice98 & ~this.state.slice4;
        this.state.slice98 = this.state.slice146 ^ this.state.slice98;
        this.state.slice98 = this.state.slice12 & this.state.slice98;
        this.state.slice98 = this.state.slice158 ^ this.state.slice98;
        // slice158 and slice98 each combine slice149 with a slice58 mask, and the results go into
        // slice63 and slice53.
        this.state.slice158 = this.state.slice58 & ~this.state.slice98;
        this.state.slice158 = this.state.slice149 ^ this.state.slice158;
        this.state.slice63 ^= this.state.slice158;
        this.state.slice98 = this.state.slice98 & ~this.state.slice58;
        this.state.slice98 = this.state.slice149 ^ this.state.slice98;
        this.state.slice53 ^= this.state.slice98;
        // Three copies of slice53 | slice29 are made; slice158 then becomes slice53 & ~slice29
        // through the XOR, and slice146 is the XOR of the two.
        this.state.slice98 = this.state.slice53 | this.state.slice29;
        this.state.slice149 = this.state.slice53 | this.state.slice29;
        this.state.slice158 = this.state.slice53 | this.state.slice29;
        this.state.slice158 ^= this.state.slice29;
        this.state.slice146 = this.state.slice29 ^ this.state.slice53;
        this.state.slice100 = this.state.slice100 & ~this.state.slice4;
        this.state.slice100 = this.state.slice162 ^ this.state.slice100;
        this.state.slice100 = this.state.slice12 & this.state.slice100;
        this.state.slice100 = this.state.slice134 ^ this.state.slice100;
        this.state.slice134 = this.state.slice58 | this.state.slice100;
        this.state.slice134 = this.state.slice96 ^ this.state.slice134;
        this.state.slice35 ^= this.state.slice134;
        // Masks of slice3 and slice35: slice134 is slice3 & ~slice35, so slice162 = slice3 &
        // ~slice134 equals slice3 & slice35; slice125 is slice35 & ~slice3, so slice92 = slice3 |
        // slice125 equals slice3 | slice35.
        this.state.slice134 = this.state.slice3 & ~this.state.slice35;
        this.state.slice162 = this.state.slice3 & ~this.state.slice134;
        this.state.slice116 = this.state.slice35 & this.state.slice3;
        this.state.slice125 = this.state.slice35 & ~this.state.slice3;
        this.state.slice92 = this.state.slice3 | this.state.slice125;
        this.state.slice75 = this.state.slice125 & this.state.slice11;
        this.state.slice108 = this.state.slice125 & this.state.slice11;
        this.state.slice91 = this.state.slice35 ^ this.state.slice3;
        // slice163 = slice35 | slice3; slice87 and slice126 keep slice11 where neither is set,
        // slice161 where either is.
        this.state.slice163 = this.state.slice35 | this.state.slice3;
        this.state.slice87 = this.state.slice11 & ~this.state.slice163;
        this.state.slice126 = this.state.slice11 & ~this.state.slice163;
        this.state.slice161 = this.state.slice163 & this.state.slice11;
        this.state.slice100 = this.state.slice100 & this.state.slice58;
        this.state.slice100 = this.state.slice96 ^ this.state.slice100;
        this.state.slice49 ^= this.state.slice100;
        this.state.slice100 = this.state.slice4 & ~this.state.slice42;
        this.state.slice100 = this.state.slice137 ^ this.state.slice100;
        this.state.slice120 = this.state.slice100 ^ this.state.slice120;
        // slice100 = slice4 & ~slice26; (slice100 & ~slice42) ^ slice100 equals slice100 &
        // slice42. Example: slice4=1, slice26=0, slice42=1 gives slice155=1.
        this.state.slice100 = this.state.slice4 & ~this.state.slice26;
        this.state.slice96 = this.state.slice100 & ~this.state.slice42;
        this.state.slice96 = this.state.slice153 ^ this.state.slice96;
        this.state.slice155 = this.state.slice100 & ~this.state.slice42;
        this.state.slice155 = this.state.slice100 ^ this.state.slice155;
        this.state.slice117 = this.state.slice155 ^ this.state.slice117;
        this.state.slice100 = this.state.slice100 & ~this.state.slice42;
        this.state.slice100 = this.state.slice137 ^ this.state.slice100;
        this.state.slice82 = this.state.slice100 ^ this.state.slice82;
        this.state.slice100 = this.state.slice4 & ~this.state.slice42;
        this.state.slice100 = this.state.slice153 ^ this.state.slice100;
        this.state.slice100 = this.state.slice100 & ~this.state.slice58;
        // slice153 becomes slice4 | slice26; (slice153 & ~slice42) ^ slice153 equals slice153 &
        // slice42, and (slice42 | slice153) ^ slice153 equals slice42 & ~slice4 & ~slice26.
        this.state.slice153 = this.state.slice4 | this.state.slice26;
        this.state.slice100 = this.state.slice153 ^ this.state.slice100;
        this.state.slice137 = this.state.slice153 & ~this.state.slice42;
        this.state.slice137 = this.state.slice153 ^ this.state.slice137;
        this.state.slice137 = this.state.slice58 & this.state.slice137;
        this.state.slice137 = this.state.slice123 ^ this.state.slice137;
        this.state.slice123 = this.state.slice42 | this.state.slice153;
        this.state.slice123 = this.state.slice153 ^ this.state.slice123;
        this.state.slice155 = this.state.slice58 | this.state.slice123;
        this.state.slice155 = this.state.slice127 ^ this.state.slice155;
        this.state.slice152 = this.state.slice123 ^ this.state.slice152;
        this.state.slice127 = this.state.slice123 & this.state.slice58;
        // slice153 & ~slice4 equals slice26 & ~slice4 here, since slice153 is slice4 | slice26.
        this.state.slice132 = this.state.slice153 & ~this.state.slice4;
        this.state.slice85 = this.state.slice132 ^ this.state.slice85;
        this.state.slice127 = this.state.slice132 ^ this.state.slice127;
        this.state.slice132 = this.state.slice58 | this.state.slice132;
        this.state.slice132 = this.state.slice123 ^ this.state.slice132;
        this.state.slice103 = this.state.slice153 ^ this.state.slice103;
        this.state.slice103 = this.state.slice58 | this.state.slice103;
        this.state.slice103 = this.state.slice73 ^ this.state.slice103;
        this.state.slice93 = this.state.slice37 & ~this.state.slice93;
        this.state.slice93 = this.state.slice88 ^ this.state.slice93;
        this.state.slice74 = this.state.slice93 ^ this.state.slice74;
        // slice2 takes the slice74 result and, with slice24, slice40 and slice32, drives the next
        // block of masks.
        this.state.slice2 ^= this.state.slice74;
        // (slice26 & ~slice2) ^ slice2 equals slice26 | slice2.
        this.state.slice74 = this.state.slice26 & ~this.state.slice2;
        this.state.slice74 ^= this.state.slice2;
        this.state.slice93 = this.state.slice2 & ~this.state.slice40;
        this.state.slice88 = this.state.slice2 ^ this.state.slice40;
        this.state.slice73 = this.state.slice2 & ~this.state.slice24;
        this.state.slice153 = this.state.slice73 & ~this.state.slice40;
        this.state.slice122 = this.state.slice73 ^ this.state.slice122;
        this.state.slice122 = this.state.slice32 & ~this.state.slice122;
        this.state.slice73 = this.state.slice2 & ~this.state.slice10;
        this.state.slice123 = this.state.slice40 | this.state.slice2;
        // slice138 = slice24 & slice2, so slice150 = slice2 & ~slice138 equals slice2 & ~slice24.
        this.state.slice138 = this.state.slice24 & this.state.slice2;
        this.state.slice89 = this.state.slice138 & ~this.state.slice40;
        this.state.slice153 = this.state.slice138 ^ this.state.slice153;
        this.state.slice153 |= this.state.slice32;
        this.state.slice123 = this.state.slice138 ^ this.state.slice123;
        this.state.slice123 = this.state.slice123 ^ this.state.slice32;
        this.state.slice150 = this.state.slice2 & ~this.state.slice138;
        this.state.slice111 = this.state.slice40 | this.state.slice150;
        this.state.slice110 = this.state.slice111 & ~this.state.slice32;
        this.state.slice111 = this.state.slice111 | this.state.slice32;
        this.state.slice93 = this.state.slice150 ^ this.state.slice93;
        this.state.slice107 = this.state.slice138 & ~this.state.slice32;
        this.state.slice78 = this.state.slice2 & ~this.state.slice32;
        this.state.slice114 = this.state.slice24 & ~this.state.slice2;
        this.state.slice115 = this.state.slice114 & ~this.state.slice40;
        this.state.slice131 = this.state.slice114 & ~this.state.slice40;
        this.state.slice131 = this.state.slice2 ^ this.state.slice131;
        this.state.slice131 = this.state.slice32 & this.state.slice131;
        this.state.slice131 = this.state.slice150 ^ this.state.slice131;
        this.state.slice95 = this.state.slice114 ^ this.state.slice95;
        this.state.slice95 = this.state.slice95 & ~this.state.slice32;
        // slice114 starts as slice24 | slice2 and is widened with slice40 further down, after its
        // narrower form has been read.
        this.state.slice114 = this.state.slice24 | this.state.slice2;
        this.state.slice115 = this.state.slice114 ^ this.state.slice115;
        this.state.slice78 ^= this.state.slice115;
        this.state.slice115 = this.state.slice40 | this.state.slice114;
        this.state.slice115 = this.state.slice138 ^ this.state.slice115;
        this.state.slice115 |= this.state.slice32;
        this.state.slice115 = this.state.slice114 ^ this.state.slice115;
        this.state.slice114 = this.state.slice40 | this.state.slice114;
        this.state.slice122 = this.state.slice114 ^ this.state.slice122;
        this.state.slice107 = this.state.slice114 ^ this.state.slice107;
        this.state.slice114 = this.state.slice114 | this.state.slice32;
        this.state.slice138 = this.state.slice2 & ~this.state.slice40;
        this.state.slice69 = this.state.slice138 & ~this.state.slice32;
        this.state.slice69 = this.state.slice88 ^ this.state.slice69;
        // slice88 = slice24 ^ slice2, consumed by slice70, slice145, slice13, slice67 and slice89
        // before slice40 is XORed into it.
        this.state.slice88 = this.state.slice24 ^ this.state.slice2;
        this.state.slice70 = this.state.slice40 | this.state.slice88;
        this.state.slice70 |= this.state.slice32;
        this.state.slice145 = this.state.slice40 | this.state.slice88;
        this.state.slice145 ^= this.state.slice2;
        this.state.slice70 = this.state.slice145 ^ this.state.slice70;
        this.state.slice13 = this.state.slice88 ^ this.state.slice13;
        this.state.slice114 = this.state.slice13 ^ this.state.slice114;
        this.state.slice13 = this.state.slice88 & ~this.state.slice40;
        this.state.slice13 = this.state.slice32 & this.state.slice13;
        this.state.slice13 = this.state.slice138 ^ this.state.slice13;
        this.state.slice67 = this.state.slice88 ^ this.state.slice67;
        this.state.slice95 = this.state.slice67 ^ this.state.slice95;
        this.state.slice89 = this.state.slice88 ^ this.state.slice89;
        this.state.slice153 = this.state.slice89 ^ this.state.slice153;
        this.state.slice88 ^= this.state.slice40;
        this.state.slice110 = this.state.slice88 ^ this.state.slice110;
        // slice113's incoming value is cleared where slice37 is set and mixed with slice133's,
        // then combined with slice130 and slice140 into slice34.
        this.state.slice113 = this.state.slice113 & ~this.state.slice37;
        this.state.slice113 = this.state.slice133 ^ this.state.slice113;
        this.state.slice130 = this.state.slice113 & ~this.state.slice130;
        this.state.slice130 = this.state.slice140 ^ this.state.slice130;
        this.state.slice140 = this.state.slice59 & this.state.slice130;
        this.state.slice140 = this.state.slice18 ^ this.state.slice140;
        this.state.slice34 ^= this.state.slice140;
        this.state.slice103 = this.state.slice34 | this.state.slice103;
        this.state.slice103 = this.state.slice85 ^ this.state.slice103;
        this.state.slice132 = this.state.slice132 & ~this.state.slice34;
        this.state.slice132 = this.state.slice127 ^ this.state.slice132;
        this.state.slice132 = this.state.slice50 & ~this.state.slice132;
        this.state.slice127 = this.state.slice26 & this.state.slice34;
        this.state.slice85 = this.state.slice127 & ~this.state.slice10;
        // slice140 = slice34 | slice2, so slice133 = slice140 & ~slice2 equals slice34 & ~slice2;
        // slice88, slice89 and slice133 then all start as slice26 & ~slice133.
        this.state.slice140 = this.state.slice34 | this.state.slice2;
        this.state.slice113 = this.state.slice140 | this.state.slice10;
        this.state.slice133 = this.state.slice140 & ~this.state.slice2;
        this.state.slice88 = this.state.slice26 & ~this.state.slice133;
        this.state.slice89 = this.state.slice26 & ~this.state.slice133;
        this.state.slice133 = this.state.slice26 & ~this.state.slice133;
        this.state.slice133 = this.state.slice2 ^ this.state.slice133;
        this.state.slice133 = this.state.slice133 & ~this.state.slice10;
        this.state.slice67 = this.state.slice26 & ~this.state.slice140;
        this.state.slice67 = this.state.slice10 | this.state.slice67;
        this.state.slice138 = this.state.slice2 & this.state.slice34;
        this.state.slice89 = this.state.slice138 ^ this.state.slice89;
        this.state.slice145 = this.state.slice89 & ~this.state.slice10;
        // slice138 is slice2 & slice34, so slice157 = slice2 & ~slice138 equals slice2 & ~slice34,
        // and (slice26 & slice138) ^ slice138 equals slice138 & ~slice26.
        this.state.slice157 = this.state.slice2 & ~this.state.slice138;
        this.state.slice71 = this.state.slice26 & this.state.slice138;
        this.state.slice71 = this.state.slice138 ^ this.state.slice71;
        this.state.slice113 = this.state.slice71 ^ this.state.slice113;
        this.state.slice152 = this.state.slice152 & ~this.state.slice34;
        this.state.slice152 = this.state.slice81 ^ this.state.slice152;
        this.state.slice152 = this.state.slice50 & ~this.state.slice152;
        this.state.slice152 = this.state.slice103 ^ this.state.slice152;
        // slice47 takes the slice152 result; slice152 is reused as slice47 & slice65.
        this.state.slice47 ^= this.state.slice152;
        this.state.slice152 = this.state.slice47 & this.state.slice65;
        this.state.slice101 = this.state.slice101 & ~this.state.slice34;
        this.state.slice101 = this.state.slice137 ^ this.state.slice101;
        this.state.slice101 = this.state.slice50 & ~this.state.slice101;
        this.state.slice137 = this.state.slice34 & ~this.state.slice2;
        this.state.slice103 = this.state.slice26 & this.state.slice137;
        this.state.slice103 = this.state.slice138 ^ this.state.slice103;
        this.state.slice85 = this.state.slice103 ^ this.state.slice85;
        this.state.slice85 = this.state.slice86 & this.state.slice85;
        this.state.slice85 = this.state.slice113 ^ this.state.slice85;
        this.state.slice85 = this.state.slice85 & ~this.state.slice105;
        this.state.slice103 = this.state.slice86 & this.state.slice103;
        this.state.slice113 = this.state.slice26 & this.state.slice137;
        this.state.slice113 = this.state.slice140 ^ this.state.slice113;
        this.state.slice113 = this.state.slice113 | this.state.slice10;
        this.state.slice113 = this.state.slice74 ^ this.state.slice113;
        this.state.slice113 = this.state.slice86 & ~this.state.slice113;
        this.state.slice96 = this.state.slice34 | this.state.slice96;
        this.state.slice96 = this.state.slice120 ^ this.state.slice96;
        this.state.slice101 = this.state.slice96 ^ this.state.slice101;
        this.state.slice21 ^= this.state.slice101;
        // slice96 and slice101 both start as slice29 & ~(slice5 ^ slice21); (slice21 & ~slice5) ^
        // slice5 equals slice21 | slice5.
        this.state.slice101 = this.state.slice5 ^ this.state.slice21;
        this.state.slice96 = this.state.slice29 & ~this.state.slice101;
        this.state.slice101 = this.state.slice29 & ~this.state.slice101;
        this.state.slice120 = this.state.slice21 & ~this.state.slice5;
        this.state.slice120 = this.state.slice5 ^ this.state.slice120;
        this.state.slice74 = this.state.slice26 & ~this.state.slice34;
        this.state.slice74 = this.state.slice138 ^ this.state.slice74;
        this.state.slice145 = this.state.slice74 ^ this.state.slice145;
        this.state.slice145 = this.state.slice86 & ~this.state.slice145;
        this.state.slice74 = this.state.slice26 & ~this.state.slice34;
        this.state.slice74 = this.state.slice2 ^ this.state.slice74;
        this.state.slice74 = this.state.slice74 & ~this.state.slice10;
        this.state.slice74 = this.state.slice89 ^ this.state.slice74;
        this.state.slice74 = this.state.slice86 & this.state.slice74;
        // slice89 = slice2 & ~slice34; slice140 = slice89 ^ slice26 and later slice89 is reset to
        // slice34 ^ slice2.
        this.state.slice89 = this.state.slice2 & ~this.state.slice34;
        this.state.slice138 = this.state.slice26 & this.state.slice89;
        this.state.slice138 = this.state.slice34 ^ this.state.slice138;
        this.state.slice138 |= this.state.slice10;
        this.state.slice140 = this.state.slice89 ^ this.state.slice26;
        this.state.slice81 = this.state.slice10 & this.state.slice140;
        this.state.slice81 = this.state.slice127 ^ this.state.slice81;
        this.state.slice81 = this.state.slice86 & this.state.slice81;
        this.state.slice127 = this.state.slice140 & ~this.state.slice10;
        this.state.slice73 = this.state.slice140 ^ this.state.slice73;
        this.state.slice74 = this.state.slice73 ^ this.state.slice74;
        this.state.slice74 = this.state.slice74 & ~this.state.slice105;
        this.state.slice89 = this.state.slice26 & this.state.slice89;
        this.state.slice138 = this.state.slice89 ^ this.state.slice138;
        this.state.slice138 = this.state.slice86 & this.state.slice138;
        this.state.slice89 = this.state.slice34 ^ this.state.slice2;
        this.state.slice73 = this.state.slice26 & ~this.state.slice89;
        this.state.slice73 = this.state.slice137 ^ this.state.slice73;
        this.state.slice73 = this.state.slice10 & this.state.slice73;
        this.state.slice73 = this.state.slice71 ^ this.state.slice73;
        this.state.slice73 = this.state.slice86 & ~this.state.slice73;
        this.state.slice127 = this.state.slice89 ^ this.state.slice127;
        this.state.slice81 = this.state.slice127 ^ this.state.slice81;
        this.state.slice81 |= this.state.slice105;
        this.state.slice127 = this.state.slice89 ^ this.state.slice10;
        this.state.slice145 = this.state.slice127 ^ this.state.slice145;
        this.state.slice74 = this.state.slice145 ^ this.state.slice74;
        // slice39 takes the slice74 result and, with slice31, slice47, slice61, slice63 and
        // slice23, drives a block of masks.
        this.state.slice39 ^= this.state.slice74;
        this.state.slice74 = this.state.slice39 | this.state.slice31;
        this.state.slice74 = this.state.slice74 & ~this.state.slice47;
        this.state.slice145 = this.state.slice31 & ~this.state.slice39;
        this.state.slice152 = this.state.slice145 ^ this.state.slice152;
        this.state.slice152 = this.state.slice63 & ~this.state.slice152;
        this.state.slice145 = this.state.slice39 | this.state.slice31;
        this.state.slice145 = this.state.slice65 ^ this.state.slice145;
        this.state.slice127 = this.state.slice145 & this.state.slice47;
        this.state.slice145 = this.state.slice145 & this.state.slice47;
        this.state.slice71 = this.state.slice39 | this.state.slice31;
        this.state.slice71 = this.state.slice151 ^ this.state.slice71;
        this.state.slice137 = this.state.slice47 & ~this.state.slice71;
        this.state.slice136 = this.state.slice39 | this.state.slice136;
        this.state.slice136 = this.state.slice31 ^ this.state.slice136;
        // (slice61 & ~slice39) ^ slice61 equals slice61 & slice39; (slice39 | slice61) ^ slice61
        // equals slice39 & ~slice61, copied into slice76 and slice68.
        this.state.slice128 = this.state.slice61 & ~this.state.slice39;
        this.state.slice128 = this.state.slice61 ^ this.state.slice128;
        this.state.slice160 = this.state.slice128 & ~this.state.slice31;
        this.state.slice94 = this.state.slice128 & ~this.state.slice23;
        this.state.slice68 = this.state.slice65 & ~this.state.slice39;
        this.state.slice68 = this.state.slice97 ^ this.state.slice68;
        this.state.slice145 = this.state.slice68 ^ this.state.slice145;
        this.state.slice145 = this.state.slice63 & ~this.state.slice145;
        this.state.slice68 = this.state.slice39 | this.state.slice61;
        this.state.slice68 = this.state.slice61 ^ this.state.slice68;
        this.state.slice76 = this.state.slice68 & this.state.slice31;
        this.state.slice68 = this.state.slice68 & this.state.slice31;
        this.state.slice64 = this.state.slice39 | this.state.slice141;
        this.state.slice80 = this.state.slice47 | this.state.slice64;
        this.state.slice80 = this.state.slice71 ^ this.state.slice80;
        this.state.slice152 = this.state.slice80 ^ this.state.slice152;
        this.state.slice127 = this.state.slice64 ^ this.state.slice127;
        this.state.slice127 = this.state.slice63 & ~this.state.slice127;
        this.state.slice141 = this.state.slice39 | this.state.slice141;
        this.state.slice141 = this.state.slice65 ^ this.state.slice141;
        this.state.slice137 = this.state.slice141 ^ this.state.slice137;
        this.state.slice64 = this.state.slice31 & ~this.state.slice39;
        this.state.slice64 = this.state.slice142 ^ this.state.slice64;
        this.state.slice64 = this.state.slice64 & ~this.state.slice47;
        this.state.slice64 = this.state.slice141 ^ this.state.slice64;
        this.state.slice64 = this.state.slice63 & this.state.slice64;
        this.state.slice80 = this.state.slice77 & ~this.state.slice39;
        this.state.slice80 = this.state.slice55 ^ this.state.slice80;
        this.state.slice74 = this.state.slice80 ^ this.state.slice74;
        this.state.slice145 = this.state.slice74 ^ this.state.slice145;
        this.state.slice74 = this.state.slice77 & ~this.state.slice39;
        this.state.slice71 = this.state.slice39 | this.state.slice61;
        this.state.slice71 = this.state.slice31 & ~this.state.slice71;
        this.state.slice71 = this.state.slice23 | this.state.slice71;
        this.state.slice124 = this.state.slice39 | this.state.slice65;
        this.state.slice56 = this.state.slice39 | this.state.slice97;
        this.state.slice56 = this.state.slice151 ^ this.state.slice56;
        this.state.slice56 = this.state.slice47 & ~this.state.slice56;
        this.state.slice56 = this.state.slice124 ^ this.state.slice56;
        this.state.slice64 = this.state.slice56 ^ this.state.slice64;
        this.state.slice65 ^= this.state.slice39;
        this.state.slice65 = this.state.slice65 & this.state.slice47;
        // (slice39 | slice97) ^ slice97 equals slice39 & ~slice97.
        this.state.slice56 = this.state.slice39 | this.state.slice97;
        this.state.slice56 = this.state.slice97 ^ this.state.slice56;
        this.state.slice65 = this.state.slice56 ^ this.state.slice65;
        this.state.slice65 = this.state.slice63 & this.state.slice65;
        this.state.slice124 = this.state.slice56 & ~this.state.slice47;
        this.state.slice124 = this.state.slice141 ^ this.state.slice124;
        this.state.slice127 = this.state.slice124 ^ this.state.slice127;
        this.state.slice77 = this.state.slice77 & ~this.state.slice39;
        this.state.slice77 = this.state.slice151 ^ this.state.slice77;
        this.state.slice151 = this.state.slice47 & ~this.state.slice77;
        this.state.slice151 = this.state.slice136 ^ this.state.slice151;
        this.state.slice136 = this.state.slice39 | this.state.slice55;
        this.state.slice136 = this.state.slice47 & ~this.state.slice136;
        this.state.slice136 = this.state.slice80 ^ this.state.slice136;
        this.state.slice65 = this.state.slice136 ^ this.state.slice65;
        this.state.slice136 = this.state.slice39 | this.state.slice61;
        this.state.slice80 = this.state.slice47 & ~this.state.slice39;
        this.state.slice80 = this.state.slice74 ^ this.state.slice80;
        this.state.slice80 = this.state.slice63 & ~this.state.slice80;
        this.state.slice80 = this.state.slice151 ^ this.state.slice80;
        this.state.slice151 = this.state.slice61 ^ this.state.slice39;
        this.state.slice160 = this.state.slice151 ^ this.state.slice160;
        this.state.slice160 |= this.state.slice23;
        this.state.slice97 ^= this.state.slice39;
        this.state.slice97 = this.state.slice97 & this.state.slice47;
        this.state.slice97 = this.state.slice56 ^ this.state.slice97;
        this.state.slice97 = this.state.slice63 & ~this.state.slice97;
        this.state.slice97 = this.state.slice137 ^ this.state.slice97;
        this.state.slice137 = this.state.slice142 ^ this.state.slice39;
        this.state.slice137 = this.state.slice47 & ~this.state.slice137;
        this.state.slice137 = this.state.slice77 ^ this.state.slice137;
        this.state.slice137 = this.state.slice63 & this.state.slice137;
        this.state.slice142 = this.state.slice142 & ~this.state.slice39;
        this.state.slice142 = this.state.slice31 ^ this.state.slice142;
        this.state.slice142 = this.state.slice47 & ~this.state.slice142;
        this.state.slice137 = this.state.slice142 ^ this.state.slice137;
        this.state.slice142 = this.state.slice61 & ~this.state.slice39;
        this.state.slice142 = this.state.slice31 | this.state.slice142;
        this.state.slice142 = this.state.slice151 ^ this.state.slice142;
        this.state.slice142 = this.state.slice23 | this.state.slice142;
        this.state.slice88 = this.state.slice89 ^ this.state.slice88;
        this.state.slice67 = this.state.slice88 ^ this.state.slice67;
        this.state.slice113 = this.state.slice67 ^ this.state.slice113;
        this.state.slice67 = this.state.slice10 & this.state.slice89;
        this.state.slice67 = this.state.slice140 ^ this.state.slice67;
        this.state.slice138 = this.state.slice67 ^ this.state.slice138;
        this.state.slice81 = this.state.slice138 ^ this.state.slice81;
        // slice43 takes the slice81 result; slice81 and slice138 both start as slice135 &
        // ~slice43, and slice138 then takes slice159.
        this.state.slice43 ^= this.state.slice81;
        this.state.slice81 = this.state.slice135 & ~this.state.slice43;
        this.state.slice138 = this.state.slice135 & ~this.state.slice43;
        this.state.slice138 = this.state.slice159 ^ this.state.slice138;
        this.state.slice67 = this.state.slice121 & this.state.slice138;
        this.state.slice140 = this.state.slice112 & ~this.state.slice43;
        this.state.slice140 = this.state.slice121 & this.state.slice140;
        this.state.slice88 = this.state.slice129 & ~this.state.slice43;
        this.state.slice88 = this.state.slice164 ^ this.state.slice88;
        this.state.slice88 = this.state.slice35 & ~this.state.slice88;
        this.state.slice77 = this.state.slice43 | this.state.slice5;
        this.state.slice77 = this.state.slice51 ^ this.state.slice77;
        this.state.slice77 = this.state.slice121 & this.state.slice77;
        this.state.slice56 = this.state.slice5 & ~this.state.slice43;
        this.state.slice56 = this.state.slice51 ^ this.state.slice56;
        this.state.slice74 = this.state.slice5 & ~this.state.slice43;
        this.state.slice74 = this.state.slice135 ^ this.state.slice74;
        this.state.slice74 = this.state.slice121 & this.state.slice74;
        this.state.slice124 = this.state.slice5 & ~this.state.slice43;
        this.state.slice124 = this.state.slice159 ^ this.state.slice124;
        this.state.slice74 = this.state.slice124 ^ this.state.slice74;
        this.state.slice74 = this.state.slice35 & ~this.state.slice74;
        this.state.slice124 = this.state.slice43 | this.state.slice112;
        this.state.slice141 = this.state.slice121 & ~this.state.slice124;
        this.state.slice104 = this.state.slice129 ^ this.state.slice43;
        this.state.slice140 = this.state.slice104 ^ this.state.slice140;
        this.state.slice104 = this.state.slice135 & ~this.state.slice43;
        this.state.slice104 = this.state.slice5 ^ this.state.slice104;
        this.state.slice104 = this.state.slice104 | this.state.slice121;
        this.state.slice104 = this.state.slice56 ^ this.state.slice104;
        this.state.slice139 = this.state.slice118 ^ this.state.slice43;
        this.state.slice139 = this.state.slice121 & this.state.slice139;
        this.state.slice139 = this.state.slice81 ^ this.state.slice139;
        this.state.slice139 = this.state.slice35 & ~this.state.slice139;
        this.state.slice139 = this.state.slice104 ^ this.state.slice139;
        this.state.slice104 = this.state.slice43 | this.state.slice118;
        this.state.slice104 = this.state.slice121 & this.state.slice104;
        this.state.slice104 = this.state.slice138 ^ this.state.slice104;
        this.state.slice88 = this.state.slice104 ^ this.state.slice88;
        this.state.slice104 = this.state.slice5 & ~this.state.slice43;
        this.state.slice104 = this.state.slice118 ^ this.state.slice104;
        this.state.slice104 = this.state.slice121 & ~this.state.slice104;
        this.state.slice129 = this.state.slice129 & ~this.state.slice43;
        this.state.slice129 = this.state.slice135 ^ this.state.slice129;
        this.state.slice135 = this.state.slice43 | this.state.slice5;
        this.state.slice135 = this.state.slice112 ^ this.state.slice135;
        this.state.slice135 = this.state.slice135 | this.state.slice121;
        this.state.slice135 = this.state.slice124 ^ this.state.slice135;
        this.state.slice135 = this.state.slice35 & this.state.slice135;
        this.state.slice135 = this.state.slice140 ^ this.state.slice135;
        this.state.slice135 = this.state.slice27 & ~this.state.slice135;
        this.state.slice159 = this.state.slice43 | this.state.slice159;
        this.state.slice159 = this.state.slice112 ^ this.state.slice159;
        this.state.slice67 = this.state.slice159 ^ this.state.slice67;
        this.state.slice159 = this.state.slice164 ^ this.state.slice43;
        this.state.slice140 = this.state.slice121 & this.state.slice159;
        this.state.slice140 = this.state.slice56 ^ this.state.slice140;
        this.state.slice56 = this.state.slice159 ^ this.state.slice121;
        this.state.slice74 = this.state.slice56 ^ this.state.slice74;
        this.state.slice135 = this.state.slice74 ^ this.state.slice135;
        this.state.slice135 ^= this.state.slice86;
        this.state.slice159 = this.state.slice121 & ~this.state.slice159;
        this.state.slice159 = this.state.slice129 ^ this.state.slice159;
        this.state.slice159 = this.state.slice35 & this.state.slice159;
        this.state.slice159 = this.state.slice164 ^ this.state.slice159;
        this.state.slice159 = this.state.slice27 & ~this.state.slice159;
        // (slice5 & ~slice43) ^ slice5 equals slice5 & slice43.
        this.state.slice164 = this.state.slice5 & ~this.state.slice43;
        this.state.slice164 = this.state.slice5 ^ this.state.slice164;
        this.state.slice104 = this.state.slice164 ^ this.state.slice104;
        this.state.slice104 = this.state.slice35 & ~this.state.slice104;
        this.state.slice104 = this.state.slice67 ^ this.state.slice104;
        this.state.slice159 = this.state.slice104 ^ this.state.slice159;
        // slice46 takes the slice159 result; slice6 and slice20 receive the slice77 and slice118
        // results next.
        this.state.slice46 ^= this.state.slice159;
        this.state.slice159 = this.state.slice43 | this.state.slice51;
        this.state.slice159 = this.state.slice112 ^ this.state.slice159;
        this.state.slice77 = this.state.slice159 ^ this.state.slice77;
        this.state.slice77 = this.state.slice35 & ~this.state.slice77;
        this.state.slice77 = this.state.slice140 ^ this.state.slice77;
        this.state.slice77 = this.state.slice77 & this.state.slice27;
        this.state.slice77 = this.state.slice139 ^ this.state.slice77;
        this.state.slice6 ^= this.state.slice77;
        this.state.slice77 = this.state.slice43 | this.state.slice5;
        this.state.slice141 = this.state.slice77 ^ this.state.slice141;
        this.state.slice118 = this.state.slice118 & ~this.state.slice43;
        this.state.slice118 = this.state.slice35 & this.state.slice118;
        this.state.slice118 = this.state.slice141 ^ this.state.slice118;
        this.state.slice118 = this.state.slice27 & this.state.slice118;
        this.state.slice118 = this.state.slice88 ^ this.state.slice118;
        this.state.slice20 ^= this.state.slice118;
        this.state.slice89 = this.state.slice26 & this.state.slice89;
        this.state.slice89 = this.state.slice157 ^ this.state.slice89;
        this.state.slice103 = this.state.slice89 ^ this.state.slice103;
        this.state.slice103 = this.state.slice105 | this.state.slice103;
        this.state.slice103 = this.state.slice113 ^ this.state.slice103;
        this.state.slice45 ^= this.state.slice103;
        // slice103 = slice45 | slice29, so slice113 = (slice53 | slice103) ^ slice29 equals
        // (slice53 | slice45) & ~slice29; (slice53 | slice45) ^ slice45 equals slice53 & ~slice45.
        this.state.slice103 = this.state.slice45 | this.state.slice29;
        this.state.slice113 = this.state.slice53 | this.state.slice103;
        this.state.slice113 ^= this.state.slice29;
        this.state.slice89 = this.state.slice53 | this.state.slice45;
        this.state.slice89 ^= this.state.slice45;
        this.state.slice157 = this.state.slice45 & ~this.state.slice53;
    }
}
