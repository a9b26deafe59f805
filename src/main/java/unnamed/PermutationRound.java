/*
 * Applies one fixed round of bitwise logic, in place, to the word fields of a CipherState object
 * held by reference. The constructor stores the given state, and permute rewrites that object's
 * fields through a long straight-line run of AND, OR, XOR and AND-NOT steps with no shifts, loops
 * or branches. Because no step moves bits between positions, bit i of every result depends only on
 * bit i of the words read, so each bit position is computed on its own. Many fields act both as
 * round inputs and as scratch space, so the exact order of assignments defines the result.
 * Repeated calls on one object each start from the words the previous call left behind.
 */
package unnamed;

/**
 * Keeps no data of its own beyond the CipherState reference, so two instances built on the same
 * CipherState read and write the same words, and their calls build on each other's results.
 */
final class PermutationRound implements Permutation {
    /**
     * Set once in the constructor; permute reads and writes this object's fields directly, so
     * every change is visible to any other code holding the same object.
     */
    private final CipherState state;

    /**
     * The argument is not checked; a null state would first fail with a NullPointerException at
     * the first field access inside permute.
     */
    PermutationRound(CipherState state) {
        this.state = state;
    }

    // Applies a fixed boolean circuit to the state words in place; the array arguments are not read.
    @Override
    public final void permute(byte[] in, byte[] out) {
        // Scratch reuse starts at once. w166 is mixed with w133 and then replaced by w62 AND NOT
        // that mix, so the incoming w166 matters only through this step. Four-bit example:
        // w166=1010 and w133=0110 give 1100; with w62=1110 the next line yields 1110 & 0011 =
        // 0010.
        this.state.w166 ^= this.state.w133;
        this.state.w166 = this.state.w62 & ~this.state.w166;
        // Cascade: each word absorbs the freshly updated value of the one before it. w84 therefore
        // receives w166, which already carries w68, w164, w96 and w98 contributions, and w150 then
        // receives that w84. Swapping any two lines here changes which values flow forward.
        this.state.w96 ^= this.state.w98;
        this.state.w164 ^= this.state.w96;
        this.state.w68 ^= this.state.w164;
        this.state.w166 ^= this.state.w68;
        this.state.w84 ^= this.state.w166;
        this.state.w150 ^= this.state.w84;
        this.state.w166 = this.state.w29 | this.state.w150;
        // w68 has already been folded into w166 above, so it can be reused here as a temporary
        // built from w37 and the updated w84.
        this.state.w68 = this.state.w37 ^ this.state.w84;
        this.state.w151 ^= this.state.w68;
        this.state.w151 &= ~this.state.w29;
        this.state.w164 = this.state.w21 | this.state.w68;
        // (w21 | w68) ^ w68 reduces to w21 AND NOT w68. Where a w68 bit is 1 the OR is 1 and the
        // XOR clears it; where it is 0 the w21 bit passes through. The next line then forces the
        // bits set in w29.
        this.state.w164 ^= this.state.w68;
        this.state.w164 |= this.state.w29;
        this.state.w96 = this.state.w37 & ~this.state.w84;
        // w96 is w37 AND NOT w84, so OR-ing it with w84 gives the same bits as w37 | w84. Example:
        // w37=0101 and w84=0011 give w96=0100 and w133=0111, which are then cleared where w21 is 1
        // and XORed with w84.
        this.state.w133 = this.state.w96 | this.state.w84;
        this.state.w133 &= ~this.state.w21;
        this.state.w133 ^= this.state.w84;
        this.state.w125 ^= this.state.w96;
        this.state.w164 ^= this.state.w125;
        this.state.w125 = this.state.w21 | this.state.w96;
        this.state.w125 ^= this.state.w84;
        this.state.w125 &= this.state.w29;
        // The incoming w43 is overwritten without being read, so it has no effect on this round.
        // From here on w43 is a temporary that is reassigned several times.
        this.state.w43 = this.state.w96 & ~this.state.w21;
        this.state.w43 ^= this.state.w68;
        this.state.w68 = this.state.w29 | this.state.w43;
        this.state.w125 ^= this.state.w43;
        this.state.w151 ^= this.state.w43;
        // Mask-then-XOR shape: the folded w151 is inverted, kept only where w5 is 1, and XORed
        // with w164. At bits where w5 is 0 the result is simply w164.
        this.state.w151 = this.state.w5 & ~this.state.w151;
        this.state.w151 ^= this.state.w164;
        // Both values come from the same w151. w164 takes its AND with w121 before the next line
        // widens w151 with an OR, so the two steps cannot swap.
        this.state.w164 = this.state.w121 & this.state.w151;
        this.state.w151 |= this.state.w121;
        this.state.w43 = this.state.w37 | this.state.w84;
        // w3 uses the same shape as w151 above: a value built from w29, w43 and w150 is inverted
        // under w5 and XORed with w125, so bits where w5 is 0 fall through to w125.
        this.state.w3 = this.state.w29 | this.state.w43;
        this.state.w3 ^= this.state.w150;
        this.state.w3 = this.state.w5 & ~this.state.w3;
        this.state.w3 ^= this.state.w125;
        this.state.w125 = this.state.w43 ^ this.state.w21;
        this.state.w68 ^= this.state.w125;
        // w90 is updated from its incoming value, cleared where w29 is set, later masked by w5 and
        // combined with w68. Its final value is folded into both w164 and w151.
        this.state.w90 ^= this.state.w43;
        this.state.w90 &= ~this.state.w29;
        this.state.w43 = this.state.w84 & ~this.state.w37;
        this.state.w125 = this.state.w43 & ~this.state.w21;
        this.state.w125 ^= this.state.w96;
        this.state.w166 ^= this.state.w125;
        this.state.w166 &= this.state.w5;
        // The previous w43 was w84 AND NOT w37, so this line yields w84 AND w37. Example: w84=0110
        // and w37=0011 give 0100 first and 0010 here.
        this.state.w43 = this.state.w84 & ~this.state.w43;
        this.state.w43 |= this.state.w21;
        this.state.w90 ^= this.state.w43;
        this.state.w90 &= this.state.w5;
        this.state.w90 ^= this.state.w68;
        this.state.w164 ^= this.state.w90;
        // w62 still holds its incoming value at this point; it is rewritten as scratch only in the
        // later group that starts from w129.
        this.state.w164 ^= this.state.w62;
        this.state.w151 ^= this.state.w90;
        // A finished value is XOR-folded into a word that keeps it after return. w108 is not read
        // anywhere in this method, so the fold affects only later rounds that start from this
        // state.
        this.state.w108 ^= this.state.w151;
        this.state.w151 = this.state.w21 | this.state.w84;
        // Same reduction as before: (w21 | w84) ^ w84 is w21 AND NOT w84. The bits of w29 are then
        // forced on, and the result is XORed with w133, which at this point holds the value built
        // from w96, w84 and w21.
        this.state.w151 ^= this.state.w84;
        this.state.w151 |= this.state.w29;
        this.state.w151 ^= this.state.w133;
        this.state.w166 ^= this.state.w151;
        // One value splits into an AND branch and an OR branch with w121. The AND must be taken
        // before w166 is widened. Both branches end with XOR w3, one going into w149 and the other
        // into w34.
        this.state.w151 = this.state.w121 & this.state.w166;
        this.state.w151 ^= this.state.w3;
        this.state.w149 ^= this.state.w151;
        this.state.w166 |= this.state.w121;
        this.state.w166 ^= this.state.w3;
        this.state.w34 ^= this.state.w166;
        // w98 was needed only as the cascade input above, so it is reused here. It is first
        // cleared where w8 is 1, then XORed with w128's incoming value before w128 itself is
        // overwritten on the next line.
        this.state.w98 &= ~this.state.w8;
        this.state.w98 ^= this.state.w128;
        this.state.w128 = this.state.w0 & this.state.w32;
        this.state.w165 ^= this.state.w128;
        this.state.w144 ^= this.state.w165;
        this.state.w144 &= this.state.w24;
        this.state.w144 ^= this.state.w98;
        this.state.w144 &= this.state.w62;
        // w98 and w57 take the two complementary halves of w128 under w8: w8 AND NOT w128 and w8
        // AND w128. Together they cover exactly the bits of w8.
        this.state.w98 = this.state.w8 & ~this.state.w128;
        this.state.w98 ^= this.state.w57;
        this.state.w57 = this.state.w8 & this.state.w128;
        this.state.w57 ^= this.state.w86;
        this.state.w57 = this.state.w24 & ~this.state.w57;
        this.state.w57 ^= this.state.w98;
        this.state.w92 ^= this.state.w57;
        this.state.w41 ^= this.state.w92;
        // Several words are rebuilt as w41 AND NOT their own old value and then XORed with a
        // partner: w49 with w91, w159 with w59, and w76 with w142 and w0. Each reads the freshly
        // updated w41, so all of them must follow the fold into w41.
        this.state.w49 = this.state.w41 & ~this.state.w49;
        this.state.w49 ^= this.state.w91;
        this.state.w36 ^= this.state.w49;
        this.state.w79 &= this.state.w41;
        this.state.w79 ^= this.state.w163;
        this.state.w105 ^= this.state.w79;
        this.state.w159 = this.state.w41 & ~this.state.w159;
        this.state.w159 ^= this.state.w59;
        this.state.w14 ^= this.state.w159;
        this.state.w76 = this.state.w41 & ~this.state.w76;
        this.state.w76 ^= this.state.w142;
        this.state.w76 ^= this.state.w0;
        // The mask-invert-XOR shape is applied twice in a row, first under w8 with w147 as the
        // fall-through value, then under w24 with w152. Where w24 is 0 the result is just w152.
        this.state.w128 = this.state.w8 & ~this.state.w128;
        this.state.w128 ^= this.state.w147;
        this.state.w128 = this.state.w24 & ~this.state.w128;
        this.state.w128 ^= this.state.w152;
        this.state.w144 ^= this.state.w128;
        // w31 absorbs the combined w144 and becomes the pivot for the following group, which reads
        // the updated w31 repeatedly together with w39, w47 and w55.
        this.state.w31 ^= this.state.w144;
        this.state.w144 = this.state.w39 ^ this.state.w31;
        this.state.w152 = this.state.w47 & ~this.state.w144;
        // (w47 AND w144) XOR w144 equals w144 AND NOT w47, and the next pair gives w47 OR w144.
        // Example: w47=1100 and w144=1010 give w152=0100, w147=0010 and w142=1110.
        this.state.w147 = this.state.w47 & this.state.w144;
        this.state.w147 ^= this.state.w144;
        this.state.w142 = this.state.w47 & ~this.state.w144;
        this.state.w142 ^= this.state.w144;
        // w144 is overwritten with w55 AND NOT w142 before w142 is XORed with w55, so it sees the
        // OR value rather than the XOR.
        this.state.w144 = this.state.w55 & ~this.state.w142;
        this.state.w142 ^= this.state.w55;
        this.state.w159 = this.state.w31 & ~this.state.w39;
        this.state.w116 ^= this.state.w159;
        this.state.w59 = this.state.w55 & ~this.state.w116;
        this.state.w79 = this.state.w31 & ~this.state.w159;
        this.state.w163 = this.state.w47 & ~this.state.w79;
        this.state.w163 ^= this.state.w31;
        this.state.w79 = this.state.w47 & ~this.state.w79;
        // w49, w91 and w92 each start from the same w47 AND NOT w31 but diverge at once, each
        // following its own chain of XORs and masks before it is used.
        this.state.w49 = this.state.w47 & ~this.state.w31;
        this.state.w91 = this.state.w47 & ~this.state.w31;
        this.state.w91 ^= this.state.w39;
        this.state.w91 |= this.state.w55;
        this.state.w92 = this.state.w47 & ~this.state.w31;
        this.state.w57 = this.state.w39 & this.state.w31;
        this.state.w98 = this.state.w57 & ~this.state.w55;
        this.state.w98 ^= this.state.w152;
        // In this group w63 is applied either by OR, which forces bits to 1, or by AND NOT, which
        // forces them to 0. The w89 masks that follow then choose between these branches.
        this.state.w98 |= this.state.w63;
        this.state.w49 ^= this.state.w57;
        this.state.w86 = this.state.w49 & ~this.state.w55;
        this.state.w86 ^= this.state.w116;
        this.state.w86 &= ~this.state.w63;
        this.state.w49 &= this.state.w55;
        this.state.w49 ^= this.state.w69;
        this.state.w49 &= ~this.state.w63;
        this.state.w49 ^= this.state.w59;
        // w89 selects: w49 is kept only where w89 is 1. The same holds for w86 and w92 where they
        // are later written as w89 AND NOT some value.
        this.state.w49 &= this.state.w89;
        this.state.w59 = this.state.w47 & this.state.w57;
        this.state.w59 ^= this.state.w39;
        this.state.w69 = this.state.w59 & this.state.w55;
        this.state.w59 &= this.state.w55;
        this.state.w57 &= this.state.w47;
        this.state.w116 = this.state.w39 & ~this.state.w31;
        this.state.w165 = this.state.w55 & ~this.state.w116;
        this.state.w165 ^= this.state.w147;
        this.state.w98 ^= this.state.w165;
        this.state.w165 = this.state.w47 & ~this.state.w116;
        this.state.w165 ^= this.state.w159;
        this.state.w144 ^= this.state.w165;
        // This is the only step that reads w110's incoming value. It then feeds w49 and, through
        // it, w56. w110 is rebuilt later from w50 and w142.
        this.state.w110 ^= this.state.w144;
        this.state.w49 ^= this.state.w110;
        this.state.w56 ^= this.state.w49;
        this.state.w116 &= this.state.w47;
        this.state.w49 = this.state.w31 | this.state.w39;
        this.state.w79 ^= this.state.w49;
        this.state.w91 ^= this.state.w79;
        this.state.w91 |= this.state.w63;
        this.state.w91 ^= this.state.w142;
        this.state.w69 ^= this.state.w79;
        this.state.w79 = this.state.w47 & ~this.state.w49;
        this.state.w79 &= this.state.w55;
        this.state.w79 ^= this.state.w116;
        this.state.w86 ^= this.state.w79;
        this.state.w86 = this.state.w89 & ~this.state.w86;
        this.state.w86 ^= this.state.w98;
        // The w86 result also absorbs w8, which still holds its incoming value here. The updated
        // w86 later acts as a selector in the group built around w24 and w159.
        this.state.w86 ^= this.state.w8;
        this.state.w98 = this.state.w86 & ~this.state.w76;
        this.state.w104 ^= this.state.w49;
        this.state.w59 ^= this.state.w104;
        this.state.w104 = this.state.w47 & ~this.state.w49;
        this.state.w104 ^= this.state.w159;
        this.state.w57 ^= this.state.w49;
        this.state.w57 = this.state.w55 & ~this.state.w57;
        this.state.w57 ^= this.state.w152;
        this.state.w92 ^= this.state.w49;
        this.state.w49 = this.state.w55 & ~this.state.w92;
        this.state.w49 ^= this.state.w163;
        this.state.w49 |= this.state.w63;
        this.state.w49 ^= this.state.w57;
        this.state.w49 &= this.state.w89;
        this.state.w92 = this.state.w55 & ~this.state.w92;
        this.state.w92 ^= this.state.w104;
        this.state.w92 &= ~this.state.w63;
        this.state.w92 ^= this.state.w59;
        this.state.w92 = this.state.w89 & ~this.state.w92;
        this.state.w92 ^= this.state.w91;
        this.state.w10 ^= this.state.w92;
        // The value folded into w124 joins two independent branches: w49, selected by w89, and
        // w92, which is OR-masked by w63 and then XORed with w69.
        this.state.w92 = this.state.w55 & this.state.w31;
        this.state.w92 ^= this.state.w147;
        this.state.w92 |= this.state.w63;
        this.state.w92 ^= this.state.w69;
        this.state.w49 ^= this.state.w92;
        this.state.w124 ^= this.state.w49;
        // w35 mixes w0 and w52 and, through w118, updates w61. w61 is not written again in this
        // method, so every later read of w61 sees this updated value.
        this.state.w35 |= this.state.w0;
        this.state.w35 ^= this.state.w52;
        this.state.w118 ^= this.state.w35;
        this.state.w61 ^= this.state.w118;
        // (w61 | w7) ^ w7 is w61 AND NOT w7; masked by w15 and XORed with w61, this clears the
        // bits of w61 where w15 is 1 and w7 is 0. Example: w61=1111, w7=0011 and w15=0101 give
        // 1100, then 0100, then 1011.
        this.state.w118 = this.state.w61 | this.state.w7;
        this.state.w118 ^= this.state.w7;
        this.state.w118 &= this.state.w15;
        this.state.w118 ^= this.state.w61;
        this.state.w35 = this.state.w64 & ~this.state.w61;
        this.state.w35 ^= this.state.w13;
        this.state.w52 = this.state.w29 & ~this.state.w61;
        this.state.w52 ^= this.state.w64;
        // w49 and w92 split w52 under w53. One keeps the bits where both are 1; the other keeps
        // the bits where w53 is 1 and w52 is 0. Both are completed by later XORs.
        this.state.w49 = this.state.w53 & this.state.w52;
        this.state.w92 = this.state.w53 & ~this.state.w52;
        this.state.w69 = this.state.w64 & ~this.state.w61;
        this.state.w69 &= ~this.state.w53;
        this.state.w69 = this.state.w7 & ~this.state.w69;
        // Many words in this group use the shape X AND NOT w61 or w61 OR X: X is gated off where
        // w61 is set, or forced to 1 there.
        this.state.w147 = this.state.w39 & ~this.state.w61;
        this.state.w147 &= ~this.state.w31;
        this.state.w91 = this.state.w61 | this.state.w138;
        this.state.w91 ^= this.state.w126;
        this.state.w59 = this.state.w65 & ~this.state.w61;
        this.state.w59 ^= this.state.w137;
        this.state.w59 = this.state.w15 & ~this.state.w59;
        this.state.w104 = this.state.w13 & ~this.state.w61;
        this.state.w104 ^= this.state.w37;
        this.state.w104 = this.state.w53 & ~this.state.w104;
        this.state.w104 ^= this.state.w35;
        this.state.w104 &= this.state.w7;
        this.state.w35 = this.state.w61 | this.state.w37;
        this.state.w35 ^= this.state.w1;
        this.state.w49 ^= this.state.w35;
        this.state.w35 = this.state.w64 & ~this.state.w61;
        this.state.w35 ^= this.state.w37;
        this.state.w35 = this.state.w53 & ~this.state.w35;
        this.state.w57 = this.state.w39 & ~this.state.w61;
        this.state.w57 ^= this.state.w65;
        this.state.w57 &= this.state.w15;
        this.state.w57 ^= this.state.w141;
        this.state.w65 = this.state.w61 | this.state.w126;
        this.state.w65 ^= this.state.w7;
        this.state.w163 = this.state.w15 | this.state.w65;
        this.state.w163 ^= this.state.w141;
        this.state.w163 &= ~this.state.w31;
        this.state.w65 &= ~this.state.w15;
        // The incoming w138 was already read above through w61 OR w138, and only now is it
        // rebuilt. Moving this step earlier would change that earlier result.
        this.state.w138 &= ~this.state.w61;
        this.state.w138 ^= this.state.w39;
        this.state.w138 = this.state.w15 & ~this.state.w138;
        this.state.w138 ^= this.state.w91;
        this.state.w138 |= this.state.w31;
        this.state.w91 = this.state.w61 | this.state.w143;
        this.state.w91 ^= this.state.w64;
        this.state.w152 = this.state.w37 ^ this.state.w61;
        this.state.w48 |= this.state.w61;
        this.state.w48 ^= this.state.w7;
        // The incoming w143 was already read through w61 OR w143, and here it is widened in place.
        // The same earlier-read-then-rewrite order holds.
        this.state.w143 |= this.state.w61;
        this.state.w143 ^= this.state.w13;
        this.state.w92 ^= this.state.w143;
        this.state.w143 = this.state.w141 & ~this.state.w61;
        this.state.w143 ^= this.state.w141;
        this.state.w143 &= ~this.state.w15;
        this.state.w143 |= this.state.w31;
        this.state.w159 = this.state.w29 & ~this.state.w61;
        this.state.w159 ^= this.state.w27;
        this.state.w159 = this.state.w53 & ~this.state.w159;
        this.state.w27 = this.state.w29 ^ this.state.w61;
        this.state.w80 ^= this.state.w27;
        this.state.w104 ^= this.state.w80;
        // w141's incoming value was read by several earlier steps as a fall-through term. Only
        // here is it widened by w61, mixed with w73 and w48, and forced where w31 or w23 is set.
        this.state.w141 |= this.state.w61;
        this.state.w141 ^= this.state.w73;
        this.state.w141 |= this.state.w31;
        this.state.w141 ^= this.state.w48;
        this.state.w141 |= this.state.w23;
        this.state.w106 &= ~this.state.w61;
        this.state.w106 ^= this.state.w37;
        this.state.w106 = this.state.w53 & ~this.state.w106;
        this.state.w106 ^= this.state.w152;
        this.state.w137 ^= this.state.w61;
        this.state.w59 ^= this.state.w137;
        this.state.w138 ^= this.state.w59;
        this.state.w141 ^= this.state.w138;
        // w50 absorbs the w141 result. w141, w138 and w59 then all get the same w50 OR w34 value,
        // each adjusted separately later, while w137 gets the complementary w34 AND NOT w50.
        this.state.w50 ^= this.state.w141;
        this.state.w141 = this.state.w50 | this.state.w34;
        this.state.w138 = this.state.w50 | this.state.w34;
        this.state.w59 = this.state.w50 | this.state.w34;
        this.state.w137 = this.state.w34 & ~this.state.w50;
        this.state.w78 ^= this.state.w61;
        this.state.w152 = this.state.w53 & this.state.w78;
        this.state.w152 ^= this.state.w91;
        this.state.w91 = this.state.w7 & ~this.state.w152;
        this.state.w91 ^= this.state.w152;
        this.state.w91 &= ~this.state.w45;
        this.state.w152 = this.state.w53 & this.state.w78;
        this.state.w152 ^= this.state.w27;
        this.state.w152 &= this.state.w7;
        this.state.w152 ^= this.state.w106;
        this.state.w91 ^= this.state.w152;
        this.state.w2 ^= this.state.w91;
        this.state.w78 |= this.state.w53;
        this.state.w78 = this.state.w7 & ~this.state.w78;
        this.state.w91 = this.state.w61 | this.state.w126;
        this.state.w91 &= ~this.state.w31;
        this.state.w91 ^= this.state.w118;
        this.state.w91 &= ~this.state.w23;
        this.state.w118 = this.state.w61 | this.state.w64;
        this.state.w118 ^= this.state.w29;
        this.state.w35 ^= this.state.w118;
        this.state.w69 ^= this.state.w35;
        this.state.w93 ^= this.state.w118;
        this.state.w93 = this.state.w7 & ~this.state.w93;
        this.state.w93 ^= this.state.w92;
        this.state.w92 = this.state.w61 | this.state.w126;
        this.state.w92 ^= this.state.w126;
        this.state.w147 ^= this.state.w92;
        this.state.w147 |= this.state.w23;
        this.state.w92 = this.state.w61 | this.state.w29;
        this.state.w92 = this.state.w53 & ~this.state.w92;
        this.state.w92 ^= this.state.w13;
        this.state.w92 = this.state.w7 & ~this.state.w92;
        this.state.w92 ^= this.state.w37;
        this.state.w92 |= this.state.w45;
        this.state.w92 ^= this.state.w104;
        this.state.w22 ^= this.state.w92;
        this.state.w92 = this.state.w14 & ~this.state.w22;
        this.state.w104 = this.state.w22 ^ this.state.w14;
        this.state.w13 = this.state.w53 & ~this.state.w61;
        this.state.w13 ^= this.state.w52;
        this.state.w78 ^= this.state.w13;
        this.state.w78 |= this.state.w45;
        this.state.w78 ^= this.state.w69;
        this.state.w4 ^= this.state.w78;
        // w4 is folded in and then paired with w50 and w34 into many derived words. w13, w52 and
        // w118 all get the identical value w4 AND NOT w34 AND NOT w50 and differ only through
        // later XORs.
        this.state.w78 = this.state.w4 & ~this.state.w50;
        this.state.w69 = this.state.w4 & ~this.state.w34;
        this.state.w13 = this.state.w69 & ~this.state.w50;
        this.state.w52 = this.state.w69 & ~this.state.w50;
        this.state.w118 = this.state.w69 & ~this.state.w50;
        this.state.w35 = this.state.w50 | this.state.w4;
        // (w50 | w4) ^ w4 reduces to w50 AND NOT w4.
        this.state.w35 ^= this.state.w4;
        this.state.w152 = this.state.w34 ^ this.state.w4;
        this.state.w106 = this.state.w152 & ~this.state.w50;
        this.state.w78 ^= this.state.w152;
        this.state.w27 = this.state.w152 & ~this.state.w50;
        // (w34 ^ w4 | w50) ^ w34 equals NOT w34 where w50 is 1, and w4 elsewhere.
        this.state.w152 |= this.state.w50;
        this.state.w152 ^= this.state.w34;
        this.state.w59 ^= this.state.w4;
        this.state.w73 = this.state.w50 | this.state.w4;
        this.state.w73 ^= this.state.w69;
        this.state.w80 = this.state.w4 ^ this.state.w50;
        this.state.w79 = this.state.w4 & ~this.state.w50;
        this.state.w116 = this.state.w4 & ~this.state.w50;
        this.state.w142 = this.state.w34 | this.state.w4;
        this.state.w137 ^= this.state.w142;
        this.state.w110 = this.state.w50 | this.state.w142;
        this.state.w110 ^= this.state.w69;
        this.state.w118 ^= this.state.w142;
        this.state.w116 ^= this.state.w142;
        this.state.w69 = this.state.w142 & ~this.state.w4;
        this.state.w141 ^= this.state.w69;
        this.state.w69 = this.state.w50 | this.state.w142;
        this.state.w144 = this.state.w50 | this.state.w4;
        this.state.w165 = this.state.w34 & ~this.state.w4;
        this.state.w166 = this.state.w165 & ~this.state.w50;
        this.state.w166 ^= this.state.w34;
        this.state.w79 ^= this.state.w165;
        this.state.w3 = this.state.w165 & ~this.state.w50;
        this.state.w3 ^= this.state.w142;
        this.state.w27 ^= this.state.w165;
        // w165 is reused in turn: first as w34 AND NOT w4 for the group above, then as w34 AND w4
        // here, and then as w4 AND NOT that value, which is w4 AND NOT w34.
        this.state.w165 = this.state.w34 & this.state.w4;
        this.state.w106 ^= this.state.w165;
        this.state.w138 ^= this.state.w165;
        this.state.w52 ^= this.state.w165;
        this.state.w151 = this.state.w50 | this.state.w165;
        this.state.w151 ^= this.state.w34;
        this.state.w165 = this.state.w4 & ~this.state.w165;
        this.state.w133 = this.state.w126 & ~this.state.w61;
        this.state.w133 ^= this.state.w39;
        // w111 absorbs w133, is cleared where w31 is set, is XORed with w57 and is forced where
        // w23 is set. Later it receives w143 and is folded into w54.
        this.state.w111 ^= this.state.w133;
        this.state.w111 &= ~this.state.w31;
        this.state.w111 ^= this.state.w57;
        this.state.w111 |= this.state.w23;
        this.state.w65 ^= this.state.w133;
        this.state.w163 ^= this.state.w65;
        this.state.w147 ^= this.state.w163;
        this.state.w122 ^= this.state.w147;
        // Right after w122 is folded, w147 and w163 are rewritten as scratch from w4 and w56 gated
        // by the new w122.
        this.state.w147 = this.state.w4 & ~this.state.w122;
        this.state.w163 = this.state.w56 & ~this.state.w122;
        this.state.w1 &= ~this.state.w61;
        this.state.w1 ^= this.state.w64;
        this.state.w159 ^= this.state.w1;
        this.state.w159 &= this.state.w7;
        this.state.w159 ^= this.state.w49;
        this.state.w159 |= this.state.w45;
        this.state.w159 ^= this.state.w93;
        // w159 absorbs w16 while w16 still holds its incoming value. w16 is rebuilt only later, in
        // the steps that mix w0 and w67.
        this.state.w159 ^= this.state.w16;
        this.state.w93 = this.state.w76 | this.state.w159;
        this.state.w49 = this.state.w159 & ~this.state.w76;
        this.state.w1 = this.state.w86 | this.state.w159;
        // w126's incoming value was read by several earlier steps. Here it is cleared where w61 or
        // w15 is set; because that masked term is 0 wherever w61 is 1, XOR with w61 acts as an OR.
        // w31 is then forced on, and w103 is XORed in.
        this.state.w126 &= ~this.state.w61;
        this.state.w126 &= ~this.state.w15;
        this.state.w126 ^= this.state.w61;
        this.state.w126 |= this.state.w31;
        this.state.w126 ^= this.state.w103;
        this.state.w91 ^= this.state.w126;
        this.state.w32 ^= this.state.w91;
        this.state.w91 = this.state.w39 & ~this.state.w61;
        this.state.w91 ^= this.state.w7;
        this.state.w91 &= ~this.state.w15;
        this.state.w91 ^= this.state.w48;
        this.state.w143 ^= this.state.w91;
        this.state.w111 ^= this.state.w143;
        this.state.w54 ^= this.state.w111;
        this.state.w111 = this.state.w54 | this.state.w164;
        // w0 and w62 still hold their incoming values here. The result is folded into w9, the
        // pivot for the following group built on w134, w89 and w112.
        this.state.w155 &= ~this.state.w0;
        this.state.w155 ^= this.state.w17;
        this.state.w155 &= this.state.w62;
        this.state.w155 ^= this.state.w66;
        this.state.w9 ^= this.state.w155;
        // w155 briefly holds w148 XOR w9 using the incoming w148. w148 is rewritten later as w9
        // AND NOT w148.
        this.state.w155 = this.state.w148 ^ this.state.w9;
        this.state.w66 = this.state.w9 & ~this.state.w134;
        this.state.w17 = this.state.w89 & this.state.w66;
        this.state.w66 = this.state.w89 & ~this.state.w66;
        this.state.w66 ^= this.state.w157;
        this.state.w66 &= this.state.w112;
        this.state.w143 = this.state.w9 & ~this.state.w115;
        this.state.w143 ^= this.state.w134;
        this.state.w143 &= this.state.w89;
        this.state.w91 = this.state.w9 & ~this.state.w134;
        this.state.w91 ^= this.state.w115;
        this.state.w48 = this.state.w89 & this.state.w91;
        this.state.w48 ^= this.state.w155;
        this.state.w66 ^= this.state.w48;
        this.state.w48 = this.state.w89 | this.state.w91;
        this.state.w48 &= this.state.w112;
        this.state.w155 = this.state.w9 & this.state.w134;
        this.state.w155 ^= this.state.w81;
        // w126 and w155 end up with the same value, w89 AND (w9 AND w134 XOR w81). The second is
        // written as an in-place AND, but both follow separate paths afterwards.
        this.state.w126 = this.state.w89 & this.state.w155;
        this.state.w155 &= this.state.w89;
        this.state.w103 = this.state.w9 & this.state.w134;
        this.state.w103 ^= this.state.w115;
        this.state.w103 = this.state.w89 & ~this.state.w103;
        this.state.w64 = this.state.w9 & ~this.state.w134;
        this.state.w64 ^= this.state.w81;
        this.state.w155 ^= this.state.w64;
        this.state.w155 = this.state.w112 & ~this.state.w155;
        this.state.w64 = this.state.w9 & ~this.state.w134;
        this.state.w64 ^= this.state.w157;
        this.state.w64 &= this.state.w89;
        this.state.w64 = this.state.w112 & ~this.state.w64;
        this.state.w81 = this.state.w157 ^ this.state.w9;
        this.state.w143 ^= this.state.w81;
        this.state.w81 &= ~this.state.w89;
        // w88's incoming value is read only here, as w9 AND NOT w88; after that w88 is reused as a
        // temporary.
        this.state.w88 = this.state.w9 & ~this.state.w88;
        this.state.w88 ^= this.state.w157;
        this.state.w81 ^= this.state.w88;
        this.state.w81 &= this.state.w112;
        this.state.w81 ^= this.state.w143;
        this.state.w81 |= this.state.w63;
        this.state.w143 = this.state.w134 ^ this.state.w9;
        this.state.w143 &= this.state.w89;
        this.state.w143 ^= this.state.w88;
        this.state.w88 = this.state.w9 & ~this.state.w70;
        this.state.w17 ^= this.state.w88;
        this.state.w155 ^= this.state.w17;
        this.state.w155 &= this.state.w63;
        this.state.w148 = this.state.w9 & ~this.state.w148;
        this.state.w148 ^= this.state.w70;
        this.state.w139 ^= this.state.w148;
        this.state.w139 = this.state.w112 & ~this.state.w139;
        this.state.w139 = this.state.w63 & ~this.state.w139;
        this.state.w139 ^= this.state.w66;
        this.state.w40 ^= this.state.w139;
        this.state.w126 ^= this.state.w148;
        this.state.w126 &= this.state.w112;
        this.state.w126 ^= this.state.w143;
        this.state.w126 &= this.state.w63;
        this.state.w143 = this.state.w9 & this.state.w134;
        this.state.w143 ^= this.state.w134;
        this.state.w143 = this.state.w89 & ~this.state.w143;
        this.state.w143 ^= this.state.w91;
        this.state.w64 ^= this.state.w143;
        this.state.w126 ^= this.state.w64;
        this.state.w30 ^= this.state.w126;
        // w30 becomes the pivot. w143 is w30 AND NOT (w30 AND NOT w22), which reduces to w30 AND
        // w22. Example: w30=0110 and w22=0011 give 0100 and then 0010, before w14 is XORed in.
        this.state.w126 = this.state.w30 & ~this.state.w22;
        this.state.w143 = this.state.w30 & ~this.state.w126;
        this.state.w143 ^= this.state.w14;
        this.state.w91 = this.state.w164 | this.state.w30;
        this.state.w148 = this.state.w54 | this.state.w91;
        // w139 is w30 AND NOT w164, so w66 on the next line, w30 AND NOT w139, reduces to w30 AND
        // w164.
        this.state.w139 = this.state.w30 & ~this.state.w164;
        this.state.w66 = this.state.w30 & ~this.state.w139;
        this.state.w70 = this.state.w14 & ~this.state.w30;
        this.state.w17 = this.state.w30 & this.state.w22;
        this.state.w70 ^= this.state.w17;
        this.state.w88 = this.state.w14 & this.state.w17;
        this.state.w157 = this.state.w164 ^ this.state.w30;
        this.state.w65 = this.state.w14 & this.state.w30;
        this.state.w65 ^= this.state.w126;
        this.state.w133 = this.state.w14 & this.state.w30;
        this.state.w133 ^= this.state.w17;
        this.state.w17 = this.state.w22 & ~this.state.w30;
        this.state.w57 = this.state.w17 | this.state.w30;
        this.state.w57 ^= this.state.w14;
        this.state.w88 ^= this.state.w17;
        this.state.w90 = this.state.w14 & this.state.w30;
        this.state.w90 ^= this.state.w17;
        this.state.w17 = this.state.w14 & ~this.state.w30;
        this.state.w17 ^= this.state.w126;
        this.state.w68 = this.state.w14 & ~this.state.w30;
        this.state.w43 = this.state.w164 & ~this.state.w30;
        this.state.w125 = this.state.w30 | this.state.w43;
        this.state.w96 = this.state.w22 ^ this.state.w30;
        // (w14 AND NOT w96) XOR w96 equals w14 OR w96, while (w14 AND w96) XOR w96 equals w96 AND
        // NOT w14; both reuse w96 = w22 XOR w30.
        this.state.w150 = this.state.w14 & ~this.state.w96;
        this.state.w150 ^= this.state.w96;
        this.state.w87 = this.state.w14 & this.state.w96;
        this.state.w87 ^= this.state.w96;
        this.state.w68 ^= this.state.w96;
        this.state.w146 = this.state.w14 & this.state.w96;
        this.state.w146 ^= this.state.w30;
        this.state.w113 = this.state.w14 & this.state.w30;
        this.state.w113 ^= this.state.w22;
        this.state.w127 = this.state.w164 & this.state.w30;
        this.state.w81 ^= this.state.w64;
        this.state.w26 ^= this.state.w81;
        this.state.w85 &= this.state.w9;
        this.state.w85 ^= this.state.w134;
        this.state.w103 ^= this.state.w85;
        this.state.w48 ^= this.state.w103;
        this.state.w155 ^= this.state.w48;
        this.state.w12 ^= this.state.w155;
        // w147 still holds w4 AND NOT w122, so this keeps the bits of the new w12 where that value
        // is 0.
        this.state.w147 = this.state.w12 & ~this.state.w147;
        this.state.w16 &= this.state.w0;
        this.state.w16 ^= this.state.w67;
        this.state.w16 |= this.state.w8;
        this.state.w102 ^= this.state.w16;
        this.state.w102 &= ~this.state.w62;
        this.state.w102 ^= this.state.w128;
        this.state.w154 ^= this.state.w102;
        // w128 and w102 receive the same value, w19 OR (w154 AND NOT w161), and are finished along
        // different paths below.
        this.state.w102 = this.state.w154 & ~this.state.w161;
        this.state.w128 = this.state.w19 | this.state.w102;
        this.state.w102 |= this.state.w19;
        this.state.w94 &= this.state.w154;
        this.state.w94 ^= this.state.w167;
        // This group repeatedly builds a word as w154 gated by NOT its old value, XORs it with a
        // partner, and gates it by w75 and often by w121. Bits where w75 or w121 is 0 collapse to
        // the final XOR term.
        this.state.w94 = this.state.w75 & ~this.state.w94;
        this.state.w160 = this.state.w154 & ~this.state.w160;
        this.state.w160 ^= this.state.w169;
        this.state.w169 = this.state.w154 & ~this.state.w161;
        this.state.w169 ^= this.state.w161;
        this.state.w169 &= this.state.w19;
        this.state.w100 = this.state.w154 & ~this.state.w100;
        this.state.w100 ^= this.state.w114;
        this.state.w100 = this.state.w75 & ~this.state.w100;
        this.state.w153 &= ~this.state.w154;
        this.state.w114 = this.state.w154 & ~this.state.w19;
        this.state.w167 = this.state.w154 & this.state.w161;
        this.state.w16 = this.state.w154 & ~this.state.w77;
        this.state.w16 ^= this.state.w101;
        this.state.w8 = this.state.w154 & this.state.w156;
        this.state.w8 ^= this.state.w145;
        this.state.w8 = this.state.w75 & ~this.state.w8;
        this.state.w28 = this.state.w154 & ~this.state.w28;
        this.state.w28 ^= this.state.w72;
        this.state.w28 = this.state.w75 & ~this.state.w28;
        this.state.w28 ^= this.state.w160;
        this.state.w160 = this.state.w154 & this.state.w161;
        this.state.w160 ^= this.state.w161;
        this.state.w160 &= ~this.state.w19;
        this.state.w72 = this.state.w58 | this.state.w154;
        this.state.w72 ^= this.state.w101;
        this.state.w8 ^= this.state.w72;
        this.state.w72 = this.state.w154 & this.state.w101;
        this.state.w72 ^= this.state.w162;
        this.state.w72 &= this.state.w75;
        this.state.w72 ^= this.state.w123;
        this.state.w72 = this.state.w121 & ~this.state.w72;
        this.state.w72 ^= this.state.w28;
        this.state.w46 ^= this.state.w72;
        this.state.w99 = this.state.w154 & ~this.state.w99;
        this.state.w99 ^= this.state.w58;
        this.state.w99 &= this.state.w75;
        this.state.w99 ^= this.state.w16;
        this.state.w130 = this.state.w154 & ~this.state.w130;
        this.state.w130 ^= this.state.w162;
        this.state.w94 ^= this.state.w130;
        this.state.w156 &= this.state.w154;
        this.state.w156 ^= this.state.w158;
        this.state.w156 = this.state.w121 & ~this.state.w156;
        this.state.w156 ^= this.state.w94;
        this.state.w20 ^= this.state.w156;
        this.state.w156 = this.state.w20 | this.state.w4;
        this.state.w94 = this.state.w20 & ~this.state.w122;
        // w158 = w20 XOR w4 is the common base for several words, each masked by NOT w122 and then
        // by w12 before being XORed with a different partner.
        this.state.w158 = this.state.w20 ^ this.state.w4;
        this.state.w130 = this.state.w158 & ~this.state.w122;
        this.state.w130 ^= this.state.w20;
        this.state.w130 = this.state.w12 & ~this.state.w130;
        this.state.w162 = this.state.w158 & ~this.state.w122;
        this.state.w162 ^= this.state.w156;
        this.state.w162 = this.state.w12 & ~this.state.w162;
        this.state.w156 = this.state.w158 & ~this.state.w122;
        this.state.w156 ^= this.state.w4;
        this.state.w147 ^= this.state.w156;
        this.state.w94 ^= this.state.w158;
        this.state.w94 &= this.state.w12;
        this.state.w156 = this.state.w122 | this.state.w158;
        this.state.w156 ^= this.state.w20;
        this.state.w162 ^= this.state.w156;
        // (w122 | w158) ^ w158 is w122 AND NOT w158. The next two lines split it by w12 into the
        // part inside w12 and the part outside.
        this.state.w156 = this.state.w122 | this.state.w158;
        this.state.w156 ^= this.state.w158;
        this.state.w158 = this.state.w156 & this.state.w12;
        this.state.w156 &= ~this.state.w12;
        this.state.w16 = this.state.w4 & ~this.state.w20;
        this.state.w58 = this.state.w122 | this.state.w16;
        this.state.w72 = this.state.w12 & ~this.state.w16;
        this.state.w158 ^= this.state.w16;
        this.state.w158 |= this.state.w36;
        this.state.w28 = this.state.w16 & ~this.state.w122;
        this.state.w123 = this.state.w122 | this.state.w20;
        this.state.w145 = this.state.w4 & this.state.w20;
        this.state.w123 ^= this.state.w145;
        this.state.w94 ^= this.state.w123;
        this.state.w158 ^= this.state.w94;
        this.state.w94 = this.state.w20 & ~this.state.w4;
        this.state.w123 = this.state.w94 & ~this.state.w122;
        this.state.w123 ^= this.state.w16;
        this.state.w72 ^= this.state.w123;
        this.state.w72 |= this.state.w36;
        this.state.w72 ^= this.state.w162;
        // Split on w124: w162 gets the bits of w124 where w72 is 0, and w72 keeps the bits where
        // w124 is 0. Both then absorb w156 and are folded into w63 and w53.
        this.state.w162 = this.state.w124 & ~this.state.w72;
        this.state.w72 &= ~this.state.w124;
        this.state.w123 = this.state.w12 & ~this.state.w94;
        this.state.w123 ^= this.state.w28;
        this.state.w123 &= ~this.state.w36;
        this.state.w58 ^= this.state.w94;
        this.state.w130 ^= this.state.w58;
        this.state.w123 ^= this.state.w130;
        // w130 takes the OR branch, (w124 OR w123) XOR w158, and goes to w11. w123 then takes the
        // AND branch plus w75, so the OR must be formed before w123 is narrowed.
        this.state.w130 = this.state.w124 | this.state.w123;
        this.state.w130 ^= this.state.w158;
        this.state.w11 ^= this.state.w130;
        this.state.w123 &= this.state.w124;
        this.state.w123 ^= this.state.w158;
        this.state.w123 ^= this.state.w75;
        this.state.w156 ^= this.state.w94;
        this.state.w156 |= this.state.w36;
        this.state.w156 ^= this.state.w147;
        this.state.w72 ^= this.state.w156;
        this.state.w53 ^= this.state.w72;
        this.state.w162 ^= this.state.w156;
        this.state.w63 ^= this.state.w162;
        // w101's incoming value was read above when building w16 and w72. Only now is it replaced
        // with w154 AND NOT that value.
        this.state.w101 = this.state.w154 & ~this.state.w101;
        this.state.w101 ^= this.state.w82;
        this.state.w100 ^= this.state.w101;
        this.state.w100 = this.state.w121 & ~this.state.w100;
        this.state.w100 ^= this.state.w99;
        this.state.w132 ^= this.state.w100;
        this.state.w100 = this.state.w132 | this.state.w92;
        // w99 and w101 start equal, w132 AND NOT w122. w82 and w101 then both narrow to that AND
        // w56.
        this.state.w99 = this.state.w132 & ~this.state.w122;
        this.state.w101 = this.state.w132 & ~this.state.w122;
        this.state.w82 = this.state.w101 & this.state.w56;
        this.state.w101 &= this.state.w56;
        this.state.w162 = this.state.w56 | this.state.w132;
        this.state.w162 &= ~this.state.w36;
        this.state.w156 = this.state.w122 | this.state.w132;
        this.state.w72 = this.state.w56 & ~this.state.w156;
        this.state.w156 &= this.state.w56;
        this.state.w77 &= this.state.w154;
        this.state.w77 ^= this.state.w107;
        this.state.w77 = this.state.w75 & ~this.state.w77;
        this.state.w77 ^= this.state.w153;
        this.state.w77 = this.state.w121 & ~this.state.w77;
        this.state.w77 ^= this.state.w8;
        this.state.w135 ^= this.state.w77;
        // w135 drives a group of mixes with w2, w26, w34 and w105. Shapes such as (w2 | w8) ^ w8
        // reduce to w2 AND NOT w8.
        this.state.w77 = this.state.w135 & ~this.state.w2;
        this.state.w77 &= ~this.state.w149;
        this.state.w8 = this.state.w135 | this.state.w26;
        this.state.w153 = this.state.w2 | this.state.w8;
        this.state.w153 ^= this.state.w8;
        this.state.w153 &= this.state.w34;
        this.state.w107 = this.state.w8 & ~this.state.w2;
        this.state.w107 ^= this.state.w135;
        this.state.w147 = this.state.w34 & this.state.w107;
        this.state.w107 &= ~this.state.w34;
        this.state.w94 = this.state.w8 & ~this.state.w2;
        this.state.w158 = this.state.w8 & ~this.state.w2;
        this.state.w130 = this.state.w8 & ~this.state.w26;
        this.state.w58 = this.state.w2 | this.state.w130;
        this.state.w58 ^= this.state.w135;
        this.state.w130 |= this.state.w2;
        this.state.w130 |= this.state.w34;
        this.state.w28 = this.state.w135 & ~this.state.w26;
        this.state.w16 = this.state.w28 & ~this.state.w2;
        this.state.w16 ^= this.state.w26;
        this.state.w28 &= ~this.state.w2;
        this.state.w145 = this.state.w135 & ~this.state.w2;
        // w67 = w135 XOR w26 is the base from which w155, w158, w107 and w28 are derived.
        this.state.w67 = this.state.w135 ^ this.state.w26;
        this.state.w155 = this.state.w67 & ~this.state.w2;
        this.state.w48 = this.state.w34 | this.state.w155;
        this.state.w48 ^= this.state.w58;
        this.state.w155 &= ~this.state.w34;
        this.state.w155 ^= this.state.w16;
        this.state.w158 ^= this.state.w67;
        this.state.w158 &= ~this.state.w34;
        this.state.w158 ^= this.state.w58;
        this.state.w158 |= this.state.w105;
        this.state.w107 ^= this.state.w67;
        this.state.w28 ^= this.state.w67;
        this.state.w16 = this.state.w34 & this.state.w28;
        this.state.w16 |= this.state.w105;
        this.state.w16 ^= this.state.w48;
        this.state.w28 = this.state.w34 & ~this.state.w28;
        this.state.w28 ^= this.state.w58;
        this.state.w158 ^= this.state.w28;
        this.state.w28 = this.state.w135 & ~this.state.w2;
        // (w135 AND NOT w2) XOR w135 equals w135 AND w2.
        this.state.w28 ^= this.state.w135;
        this.state.w58 = this.state.w28 & ~this.state.w34;
        this.state.w153 ^= this.state.w28;
        this.state.w48 = this.state.w2 | this.state.w135;
        this.state.w48 ^= this.state.w8;
        this.state.w48 |= this.state.w34;
        this.state.w48 ^= this.state.w2;
        this.state.w48 |= this.state.w105;
        this.state.w48 ^= this.state.w107;
        this.state.w107 = this.state.w135 & this.state.w26;
        this.state.w8 = this.state.w26 & ~this.state.w107;
        this.state.w8 |= this.state.w2;
        this.state.w103 = this.state.w107 ^ this.state.w2;
        this.state.w147 ^= this.state.w103;
        this.state.w147 &= ~this.state.w105;
        this.state.w58 ^= this.state.w107;
        this.state.w58 &= ~this.state.w105;
        this.state.w107 = this.state.w26 & ~this.state.w135;
        this.state.w85 = this.state.w107 & ~this.state.w34;
        this.state.w85 ^= this.state.w28;
        this.state.w85 &= ~this.state.w105;
        this.state.w85 ^= this.state.w153;
        // w10 gates the result: where w10 is 0, w85 becomes 0, so w39 then receives only w147 at
        // those bits.
        this.state.w85 = this.state.w10 & ~this.state.w85;
        this.state.w153 = this.state.w107 & ~this.state.w2;
        this.state.w130 ^= this.state.w153;
        this.state.w130 &= this.state.w10;
        this.state.w130 ^= this.state.w158;
        this.state.w45 ^= this.state.w130;
        this.state.w8 ^= this.state.w107;
        this.state.w8 = this.state.w34 & ~this.state.w8;
        this.state.w8 ^= this.state.w67;
        this.state.w147 ^= this.state.w8;
        this.state.w85 ^= this.state.w147;
        // This is the only write to w39, and it comes after every earlier read of its incoming
        // value in the w31 and w61 groups.
        this.state.w39 ^= this.state.w85;
        this.state.w85 = this.state.w39 & this.state.w63;
        this.state.w147 = this.state.w39 & ~this.state.w63;
        // (w39 AND NOT w63) XOR w63 equals w39 OR w63.
        this.state.w8 = this.state.w39 & ~this.state.w63;
        this.state.w8 ^= this.state.w63;
        this.state.w94 ^= this.state.w107;
        this.state.w94 &= ~this.state.w34;
        this.state.w94 ^= this.state.w103;
        this.state.w58 ^= this.state.w94;
        this.state.w58 = this.state.w10 & ~this.state.w58;
        this.state.w58 ^= this.state.w48;
        this.state.w33 ^= this.state.w58;
        this.state.w107 ^= this.state.w2;
        this.state.w107 = this.state.w34 & ~this.state.w107;
        this.state.w107 ^= this.state.w2;
        this.state.w107 |= this.state.w105;
        this.state.w107 ^= this.state.w155;
        this.state.w107 &= this.state.w10;
        this.state.w107 ^= this.state.w16;
        this.state.w134 ^= this.state.w107;
        // w0's incoming value has been read by all the earlier steps that use it; it is
        // overwritten only here. Moving this step earlier would change those results.
        this.state.w0 = this.state.w109 & ~this.state.w0;
        this.state.w0 ^= this.state.w131;
        this.state.w0 = this.state.w62 & ~this.state.w0;
        this.state.w0 ^= this.state.w71;
        this.state.w129 ^= this.state.w0;
        this.state.w167 ^= this.state.w129;
        this.state.w167 |= this.state.w19;
        this.state.w0 = this.state.w154 & this.state.w129;
        this.state.w71 = this.state.w161 & this.state.w129;
        // w62 is reused as scratch: w129 AND NOT (w161 AND w129), which is w129 AND NOT w161.
        this.state.w62 = this.state.w129 & ~this.state.w71;
        this.state.w131 = this.state.w154 & ~this.state.w62;
        this.state.w131 ^= this.state.w62;
        this.state.w131 |= this.state.w19;
        this.state.w62 = this.state.w154 & ~this.state.w71;
        this.state.w62 ^= this.state.w71;
        this.state.w62 &= ~this.state.w19;
        this.state.w109 = this.state.w19 & ~this.state.w71;
        this.state.w107 = this.state.w154 & ~this.state.w71;
        this.state.w16 = this.state.w19 & this.state.w71;
        this.state.w155 = this.state.w154 & ~this.state.w71;
        this.state.w58 = this.state.w154 & this.state.w71;
        this.state.w58 ^= this.state.w129;
        this.state.w102 ^= this.state.w58;
        this.state.w102 &= this.state.w117;
        this.state.w62 ^= this.state.w58;
        this.state.w48 = this.state.w129 & ~this.state.w161;
        this.state.w94 = this.state.w154 & this.state.w48;
        this.state.w94 ^= this.state.w48;
        this.state.w109 ^= this.state.w94;
        this.state.w109 = this.state.w117 & ~this.state.w109;
        this.state.w94 &= ~this.state.w19;
        this.state.w103 = this.state.w154 & this.state.w48;
        this.state.w103 ^= this.state.w161;
        this.state.w128 ^= this.state.w103;
        this.state.w128 = this.state.w117 & ~this.state.w128;
        this.state.w128 ^= this.state.w94;
        this.state.w128 = this.state.w75 & ~this.state.w128;
        this.state.w0 ^= this.state.w48;
        this.state.w167 ^= this.state.w0;
        this.state.w167 = this.state.w117 & ~this.state.w167;
        this.state.w0 = this.state.w154 & this.state.w48;
        this.state.w0 ^= this.state.w71;
        this.state.w16 ^= this.state.w0;
        this.state.w16 = this.state.w117 & ~this.state.w16;
        this.state.w16 ^= this.state.w62;
        this.state.w62 = this.state.w19 & ~this.state.w0;
        this.state.w62 ^= this.state.w58;
        this.state.w167 ^= this.state.w62;
        this.state.w167 &= this.state.w75;
        this.state.w62 = this.state.w129 & ~this.state.w19;
        // w58 = w161 XOR w129. Both w71 and the second w94 then start from w154 AND NOT w58.
        this.state.w58 = this.state.w161 ^ this.state.w129;
        this.state.w71 = this.state.w154 & ~this.state.w58;
        this.state.w94 = this.state.w58 ^ this.state.w154;
        this.state.w131 ^= this.state.w94;
        this.state.w94 = this.state.w154 & ~this.state.w58;
        this.state.w94 ^= this.state.w48;
        this.state.w94 ^= this.state.w19;
        this.state.w107 ^= this.state.w58;
        this.state.w160 ^= this.state.w107;
        this.state.w102 ^= this.state.w160;
        this.state.w102 = this.state.w75 & ~this.state.w102;
        this.state.w160 = this.state.w19 & ~this.state.w129;
        this.state.w160 ^= this.state.w0;
        this.state.w160 &= this.state.w117;
        this.state.w0 = this.state.w129 | this.state.w161;
        this.state.w155 ^= this.state.w0;
        this.state.w62 ^= this.state.w155;
        this.state.w160 ^= this.state.w62;
        this.state.w167 ^= this.state.w160;
        // w24 absorbs w167. Its incoming value was read earlier in the w144, w57 and w128 steps;
        // from here on it holds the updated value for the w2, w135 and w86 mixes.
        this.state.w24 ^= this.state.w167;
        this.state.w167 = this.state.w24 & ~this.state.w86;
        this.state.w167 ^= this.state.w24;
        this.state.w167 |= this.state.w76;
        // w160 = w24 XOR w2 is the hub for the mixes with w135, w149 and w40 that follow.
        this.state.w160 = this.state.w24 ^ this.state.w2;
        this.state.w62 = this.state.w135 & this.state.w160;
        this.state.w62 ^= this.state.w2;
        this.state.w155 = this.state.w160 ^ this.state.w135;
        this.state.w107 = this.state.w149 | this.state.w160;
        this.state.w58 = this.state.w135 & this.state.w160;
        this.state.w48 = this.state.w135 & this.state.w24;
        this.state.w103 = this.state.w2 | this.state.w24;
        this.state.w103 = this.state.w135 & ~this.state.w103;
        this.state.w103 &= ~this.state.w149;
        this.state.w67 = this.state.w24 & this.state.w2;
        this.state.w130 = this.state.w135 & this.state.w67;
        this.state.w130 ^= this.state.w67;
        this.state.w107 ^= this.state.w130;
        this.state.w107 = this.state.w40 & ~this.state.w107;
        this.state.w107 |= this.state.w32;
        this.state.w130 &= ~this.state.w149;
        this.state.w158 = this.state.w149 | this.state.w67;
        this.state.w158 ^= this.state.w155;
        this.state.w67 &= ~this.state.w149;
        this.state.w67 ^= this.state.w62;
        this.state.w67 = this.state.w40 & ~this.state.w67;
        this.state.w155 = this.state.w24 & ~this.state.w159;
        this.state.w153 = this.state.w155 ^ this.state.w86;
        this.state.w153 &= ~this.state.w76;
        this.state.w28 = this.state.w86 | this.state.w155;
        this.state.w28 ^= this.state.w155;
        this.state.w153 ^= this.state.w28;
        this.state.w28 = this.state.w155 & ~this.state.w86;
        this.state.w81 = this.state.w159 | this.state.w155;
        this.state.w64 = this.state.w81 & ~this.state.w86;
        this.state.w18 = this.state.w81 ^ this.state.w86;
        this.state.w119 = this.state.w76 | this.state.w18;
        this.state.w119 ^= this.state.w64;
        this.state.w119 &= ~this.state.w32;
        this.state.w81 &= ~this.state.w86;
        this.state.w140 = this.state.w24 & ~this.state.w86;
        this.state.w95 = this.state.w86 | this.state.w24;
        this.state.w97 = this.state.w24 & ~this.state.w86;
        this.state.w74 = this.state.w2 & ~this.state.w24;
        this.state.w103 ^= this.state.w74;
        this.state.w67 ^= this.state.w103;
        this.state.w67 &= ~this.state.w32;
        this.state.w103 = this.state.w135 & this.state.w74;
        this.state.w103 &= ~this.state.w149;
        this.state.w120 = this.state.w149 & this.state.w74;
        this.state.w74 = this.state.w2 & ~this.state.w74;
        this.state.w58 ^= this.state.w74;
        this.state.w25 = this.state.w135 & ~this.state.w74;
        this.state.w25 ^= this.state.w160;
        this.state.w25 |= this.state.w149;
        this.state.w48 ^= this.state.w74;
        this.state.w74 = this.state.w135 & ~this.state.w24;
        this.state.w130 ^= this.state.w74;
        this.state.w130 = this.state.w40 & ~this.state.w130;
        this.state.w130 ^= this.state.w158;
        this.state.w67 ^= this.state.w130;
        this.state.w67 ^= this.state.w19;
        // These are short two-operand forms of w67 and w123. For example, (w67 AND w123) XOR w123
        // is w123 AND NOT w67, and (w67 AND NOT w123) XOR w123 is w67 OR w123.
        this.state.w130 = this.state.w67 & ~this.state.w123;
        this.state.w158 = this.state.w67 & this.state.w123;
        this.state.w158 ^= this.state.w123;
        this.state.w74 = this.state.w67 & this.state.w123;
        this.state.w136 = this.state.w67 & ~this.state.w123;
        this.state.w136 ^= this.state.w123;
        this.state.w171 = this.state.w67 & this.state.w123;
        // w83 first holds w24 XOR w159 and feeds w97, then (after XOR w86) w49. It is later
        // rewritten as w159 AND NOT w24.
        this.state.w83 = this.state.w24 ^ this.state.w159;
        this.state.w97 ^= this.state.w83;
        this.state.w170 = this.state.w97 & ~this.state.w76;
        this.state.w170 |= this.state.w32;
        this.state.w83 ^= this.state.w86;
        this.state.w49 ^= this.state.w83;
        this.state.w83 = this.state.w159 & ~this.state.w24;
        this.state.w168 = this.state.w86 | this.state.w83;
        this.state.w93 ^= this.state.w168;
        this.state.w168 = this.state.w93 & ~this.state.w32;
        this.state.w168 ^= this.state.w93;
        this.state.w168 = this.state.w164 & ~this.state.w168;
        this.state.w140 ^= this.state.w83;
        this.state.w167 ^= this.state.w140;
        this.state.w167 |= this.state.w32;
        this.state.w167 ^= this.state.w49;
        this.state.w168 ^= this.state.w167;
        this.state.w41 ^= this.state.w168;
        this.state.w140 = this.state.w76 & ~this.state.w140;
        this.state.w140 |= this.state.w32;
        this.state.w81 ^= this.state.w83;
        this.state.w168 = this.state.w83 ^ this.state.w86;
        this.state.w168 = this.state.w76 & ~this.state.w168;
        this.state.w168 ^= this.state.w97;
        this.state.w140 ^= this.state.w168;
        this.state.w28 ^= this.state.w83;
        this.state.w98 ^= this.state.w28;
        this.state.w170 ^= this.state.w98;
        // w83 is w159 AND NOT w24 here, so w159 AND NOT w83 reduces to w159 AND w24.
        this.state.w83 = this.state.w159 & ~this.state.w83;
        this.state.w1 ^= this.state.w83;
        this.state.w1 &= this.state.w76;
        this.state.w1 ^= this.state.w64;
        this.state.w119 ^= this.state.w1;
        this.state.w119 &= ~this.state.w164;
        this.state.w119 ^= this.state.w140;
        // This is the second update of w154, after the earlier w102 fold. Every read in between
        // sees the first update, and every later read sees both.
        this.state.w154 ^= this.state.w119;
        this.state.w119 = this.state.w123 & ~this.state.w154;
        this.state.w74 ^= this.state.w119;
        // w119 is now w154 XOR w123 and is the common operand for w1, w64 and w98. Each of these
        // is w67 AND w119 before its own XOR.
        this.state.w119 = this.state.w154 ^ this.state.w123;
        this.state.w1 = this.state.w67 & this.state.w119;
        this.state.w1 ^= this.state.w154;
        this.state.w64 = this.state.w67 & this.state.w119;
        this.state.w64 ^= this.state.w123;
        this.state.w98 = this.state.w67 & this.state.w119;
        this.state.w28 = this.state.w33 & ~this.state.w154;
        this.state.w168 = this.state.w154 & this.state.w123;
        this.state.w97 = this.state.w67 & ~this.state.w168;
        this.state.w167 = this.state.w123 & ~this.state.w168;
        this.state.w167 = this.state.w67 & ~this.state.w167;
        this.state.w49 = this.state.w33 & this.state.w154;
        // w93 = w154 OR w123 is combined with w67 into further forms, such as w67 AND NOT w93 and
        // w93 XOR w67, alongside w119.
        this.state.w93 = this.state.w154 | this.state.w123;
        this.state.w60 = this.state.w67 & this.state.w93;
        this.state.w60 ^= this.state.w119;
        this.state.w171 ^= this.state.w93;
        this.state.w6 = this.state.w67 & ~this.state.w93;
        this.state.w172 = this.state.w67 & this.state.w93;
        this.state.w172 ^= this.state.w123;
        this.state.w173 = this.state.w93 ^ this.state.w67;
        this.state.w97 ^= this.state.w93;
        this.state.w174 = this.state.w93 & ~this.state.w123;
        this.state.w174 = this.state.w67 & ~this.state.w174;
        this.state.w175 = this.state.w67 & ~this.state.w93;
        this.state.w175 ^= this.state.w154;
        this.state.w176 = this.state.w154 & ~this.state.w123;
        this.state.w98 ^= this.state.w176;
        this.state.w177 = this.state.w67 & this.state.w176;
        this.state.w167 ^= this.state.w176;
        this.state.w176 &= this.state.w67;
        this.state.w176 ^= this.state.w93;
        // w95 here is (w86 OR w24) XOR w83, where w83 is now w159 AND w24. It is split under w76
        // into w83 and its own next value.
        this.state.w95 ^= this.state.w83;
        this.state.w83 = this.state.w95 & ~this.state.w76;
        this.state.w83 ^= this.state.w81;
        this.state.w83 |= this.state.w32;
        this.state.w95 &= ~this.state.w76;
        this.state.w95 ^= this.state.w86;
        this.state.w95 |= this.state.w32;
        this.state.w95 ^= this.state.w153;
        // Where w164 is 0, w95 collapses to 0 and w84 receives only w170 at those bits.
        this.state.w95 &= this.state.w164;
        this.state.w95 ^= this.state.w170;
        this.state.w84 ^= this.state.w95;
        // w95 is recycled as w24 AND NOT w2, the counterpart of the earlier w74 = w2 AND NOT w24.
        this.state.w95 = this.state.w24 & ~this.state.w2;
        this.state.w170 = this.state.w135 & this.state.w95;
        this.state.w170 ^= this.state.w95;
        this.state.w153 = this.state.w40 & ~this.state.w170;
        this.state.w81 = this.state.w149 | this.state.w95;
        this.state.w81 ^= this.state.w48;
        this.state.w81 &= this.state.w40;
        this.state.w81 ^= this.state.w170;
        this.state.w81 |= this.state.w32;
        this.state.w170 = this.state.w135 & ~this.state.w95;
        this.state.w48 = this.state.w2 | this.state.w95;
        this.state.w178 = this.state.w48 ^ this.state.w135;
        this.state.w103 ^= this.state.w178;
        this.state.w103 &= this.state.w40;
        this.state.w170 ^= this.state.w48;
        this.state.w170 &= ~this.state.w149;
        this.state.w170 ^= this.state.w58;
        this.state.w77 ^= this.state.w48;
        this.state.w48 = this.state.w135 & ~this.state.w95;
        this.state.w48 ^= this.state.w95;
        this.state.w48 &= this.state.w149;
        this.state.w48 ^= this.state.w160;
        this.state.w153 ^= this.state.w48;
        this.state.w81 ^= this.state.w153;
        // w81 was OR-masked by w32 before w153 was XORed in, so at bits where w32 is 1, w15 is
        // flipped by NOT w153.
        this.state.w15 ^= this.state.w81;
        // These last steps rebuild w81 from w24, w86, w155, w76 and w18 after the fold into w15,
        // so they do not affect w15; w81 keeps this value in the state after return.
        this.state.w81 = this.state.w24 & ~this.state.w86;
        this.state.w81 ^= this.state.w155;
        this.state.w81 |= this.state.w76;
        this.state.w81 ^= this.state.w18;
    }
}
